/*
 * Shows the limited-feature dialog once, titled with the given string resource. Its upgrade button
 * is wired to open the premium screen for the given purchase source.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.CommonDialogs
import androidx.fragment.app.Fragment

internal class LimitedFeatureDialogAction(
    private val descriptionRes: Int,
    private val fragment: MixerFragment,
    private val source: PurchaseSource
) : (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) {
        // The context and fragment manager come from the resumed fragment passed in. The
        // constructor's mixer fragment is only handed on to the upgrade callback.
        CommonDialogs.showLimitedFeatureOnce(
            context = resumedFragment.requireContext(),
            fragmentManager = resumedFragment.childFragmentManager,
            title = descriptionRes,
            2132017933,
            onUpgradeButtonClicked = LimitedFeaturePremiumAction(fragment, source)
        )
    }
}
