package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource

internal class MixerHostLockBannerAction(
    private val fragment: MixerHostFragment,
    private val purchaseSource: PurchaseSource
) : () -> Unit {
    /**
     * Does nothing while resolveMainActivity() is null. Otherwise it opens the premium screen for this
     * source.
     */
    override fun invoke() {
        fragment.resolveMainActivity()?.showPremiumScreen(purchaseSource)
    }
}
