/*
 * Dismisses dialog fragments on both the given fragment's child manager and its parent manager, so
 * dialogs held at either level are closed.
 */
package ai.moises.ui.mixer

import ai.moises.extension.dismissDialogFragments
import androidx.fragment.app.Fragment

internal object CloseDialogsAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.childFragmentManager.dismissDialogFragments()
        fragment.parentFragmentManager.dismissDialogFragments()
    }
}
