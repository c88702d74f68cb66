/*
 * Callback interface with one method, dismiss(), which takes and returns nothing.
 */
package ai.moises.ui.basedialogfragment;

public interface BaseDialogListener {
    void dismiss();
}
