/*
 * When given true, opens the metronome paywall dialog once, locks and dismisses the paywall
 * controls, and logs a paywall hit. False does nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class MetronomePaywallCallback(
    private val host: MixerHostFragment,
) : (Boolean?) -> Unit {
    override fun invoke(isPremium: Boolean?) {
        // The double-bang throws on null, so callers must always pass a non-null value.
        if (isPremium!!) {
            PaywallDialogLauncher.showOnce(
                host.childFragmentManager,
                PaywallModalType.Metronome,
            ) {
                host.resolveMainActivity()?.showPremiumScreen(PurchaseSource.MetronomeBanner)
            }
            // Both flags are written directly on the view model's controls object.
            val bannerState = host.mixerHostViewModel.paywallControls
            bannerState.isLocked = true
            bannerState.isDismissed = true
            AnalyticsManager.logEvent(PaywallHitEvent(PurchaseSource.MetronomeBanner, true))
        }
    }
}
