/*
 * Removes its dialog from ViewBindingDialog.shownDialogs on dismissal, using the stored field
 * rather than the callback argument.
 */
package ai.moises.ui.common

import android.content.DialogInterface

class DialogDismissListener(
    val dialog: ViewBindingDialog<*>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        ViewBindingDialog.shownDialogs.remove(this.dialog)
    }
}
