/*
 * Once invoked, makes dismissing the count-in dialog clear the view model's isCountInShowing flag;
 * the fragment argument is ignored.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.countin.CountInFragment
import androidx.fragment.app.Fragment

internal class MixerHostCountInResumed(
    private val countInFragment: CountInFragment,
    private val fragment: MixerHostFragment
) : (Fragment) -> Unit {
    override fun invoke(it: Fragment) {
        // With no dialog, no listener is set.
        countInFragment.dialog?.setOnDismissListener {
            fragment.mixerHostViewModel.isCountInShowing = false
        }
    }
}
