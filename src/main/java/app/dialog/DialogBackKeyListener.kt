/*
 * On the sheet's dialog, the Escape key undoes one step of the owner's child fragment navigation,
 * or dismisses the sheet when there is nothing to pop.
 */
package app.dialog

import ai.moises.extension.getChildFragmentManagerOrNull
import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(
    val owner: SheetDialogFragment,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInter: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only Escape key-down is consumed. Key-up and every other key return false, so default
        // handling still runs.
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Pops the child back stack if it has entries, otherwise closes the sheet.
            runCatching {
                owner.getChildFragmentManagerOrNull()
                    ?.takeIf { it.backStackEntryCount > 0 }
                    ?.popBackStack()
                    ?: owner.dismiss()
            }
            // The event counts as handled even if runCatching swallowed an exception.
            true
        } else {
            false
        }
    }
}
