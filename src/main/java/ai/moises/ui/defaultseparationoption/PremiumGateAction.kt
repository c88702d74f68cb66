/*
 * Shows the premium screen for the stored purchase source through PremiumGateDispatcher. Unlike
 * MainActivityPaywallAction, it needs no fragment or activity.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher

internal class PremiumGateAction(
    private val purchaseSource: PurchaseSource,
) : () -> Unit {
    override fun invoke() {
        PremiumGateDispatcher.showPremiumScreen(purchaseSource)
    }
}
