/*
 * Shows the unlock-features dialog once in the given fragment's child manager, with an action that
 * opens the premium screen for the purchase source, and then logs a paywall hit event.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.CommonDialogs
import androidx.fragment.app.Fragment

internal class LimitedFeatureDialogAction(private val fragment: MixerHostFragment, private val purchaseSource: PurchaseSource) : Function1<Fragment, Unit> {
    override fun invoke(f: Fragment) {
        // Without a child fragment manager, nothing is shown and no event is logged.
        val childFragManager = f.getChildFragmentManagerOrNull() ?: return
        val context = f.requireContext()

        CommonDialogs.showLimitedFeatureOnce(
            context,
            childFragManager,
            R.string.pop_ups_Unlock_features_dialog_title,
            R.string.pop_ups_Unlock_features_message,
            LimitedFeatureUpgradeAction(fragment, purchaseSource)
        )

        // The event is registered on every call that gets this far, whatever
        // showLimitedFeatureOnce decided about showing the dialog.
        val event = PaywallHitEvent(purchaseSource, false)
        AnalyticsManager.instance.register(event)
    }
}
