/*
 * Shows a limited-feature dialog through CommonDialogs.showLimitedFeatureOnce and opens the
 * premium screen via PremiumGateDispatcher from the dialog's callback, using the stored purchase
 * source.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TaskSeparationType
import ai.moises.ui.common.CommonDialogs
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher
import androidx.fragment.app.Fragment

internal class OpenLimitedFeatureDialogAction(
    private val taskSeparationType: TaskSeparationType,
    fragment: ChangeSeparationOptionFragment,
    private val purchaseSource: PurchaseSource
) : (Fragment) -> Unit {

    /**
     * requireContext throws if the given fragment is not attached.
     */
    override fun invoke(component: Fragment) {
        // Message and title are picked by the same isHiFi test, so they always come from the same
        // pair.
        val message = if (taskSeparationType.isHiFi()) {
            2132018317
        } else {
            2132017349
        }
        val title = if (taskSeparationType.isHiFi()) {
            2132018318
        } else {
            2132017933
        }

        CommonDialogs.showLimitedFeatureOnce(
            component.requireContext(),
            component.childFragmentManager,
            message,
            title
        ) {
            PremiumGateDispatcher.showPremiumScreen(purchaseSource)
        }
    }
}
