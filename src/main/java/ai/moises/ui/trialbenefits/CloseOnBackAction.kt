/*
 * Action that ignores the fragment it receives and closes the trial benefits container it holds.
 */
package ai.moises.ui.trialbenefits

import androidx.fragment.app.Fragment

internal class CloseOnBackAction(
    private val fragment: TrialBenefitsContainerFragment,
) : (Fragment) -> Unit {
    override fun invoke(trialBenefitsContainerFragment: Fragment) {
        fragment.closeFragment()
    }
}
