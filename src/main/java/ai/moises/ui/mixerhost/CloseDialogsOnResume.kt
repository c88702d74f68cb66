/*
 * Dismisses dialog fragments from the given fragment's child manager first, then from its parent
 * manager.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.dismissDialogFragments
import androidx.fragment.app.Fragment

internal object CloseDialogsOnResume : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        it.childFragmentManager.dismissDialogFragments()
        it.parentFragmentManager.dismissDialogFragments()
    }
}
