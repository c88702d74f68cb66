/*
 * Opens the metronome paywall whenever true is emitted. False does nothing, so this observer never
 * closes a dialog it opened, and each true emission opens the paywall again.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class ShowMetronomeLockDialogObserver(
    private val fragment: MixerHostFragment
) : Function1<Boolean, Unit> {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            fragment.openPaywall(
                PurchaseSource.MetronomeBanner,
                PaywallModalType.Metronome,
                false
            )
        }
    }
}
