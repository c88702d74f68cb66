/*
 * Opens the premium screen for the stored purchase source if the main activity resolves, and
 * otherwise does nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource

internal class LimitedFeatureUpgradeAction(val fragment: MixerHostFragment, val purchaseSource: PurchaseSource) : Function0<Unit> {
    override fun invoke() {
        fragment.resolveMainActivity()?.showPremiumScreen(purchaseSource)
    }
}
