/*
 * Reacts to a Boolean from LiveData: true shows the paywall dialog, and false waits until the host
 * is resumed and then shows the limited-feature dialog, each with the purchase source. Either
 * value registers a PaywallHitEvent with the source and the automatic flag.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import androidx.lifecycle.Observer

class MixerHostPaywallObserver(private val host: MixerHostFragment, private val paywallModalType: PaywallModalType, private val purchaseSource: PurchaseSource, private val fromAutomatic: Boolean) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            PaywallDialogLauncher.showOnce(host.childFragmentManager, paywallModalType, MixerHostLockBannerAction(host, purchaseSource))
        } else {
            host.doWhenFragmentResumed(LimitedFeatureDialogAction(host, purchaseSource))
        }
        host.mixerHostViewModel
        AnalyticsManager.instance.register(PaywallHitEvent(purchaseSource, fromAutomatic))
    }
}
