/*
 * Single-method callback that receives an int when a selection is made.
 */
package ai.moises.ui.common.effectselector;

public interface SelectionListener {
    void onSelected(int i);
}
