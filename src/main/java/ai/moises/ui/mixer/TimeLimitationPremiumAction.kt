package ai.moises.ui.mixer

import ai.moises.data.model.PurchaseSource

internal class TimeLimitationPremiumAction(private val fragment: MixerFragment, private val purchaseSource: PurchaseSource) : () -> Unit {
    override fun invoke() {
        // Does nothing when getMainActivity() returns null.
        fragment.mainActivity?.showPremiumScreen(purchaseSource)
    }
}
