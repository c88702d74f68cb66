/*
 * Reacts to a time-limitation paywall value in three steps: it shows the paywall dialog, registers
 * a paywall hit event and tells the view model the paywall was displayed. A null paywall, or a
 * fragment without a child fragment manager, leads to none of these steps. The offering tier picks
 * a single purchase source, and both the dialog's premium action and the analytics event use it,
 * so the two always match.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.purchase.OfferingTier
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TimeLimitationPaywallObserver(private val fragment: MixerFragment) : (TimeLimitationPaywall?) -> Unit {
    override fun invoke(paywall: TimeLimitationPaywall?) {
        paywall?.let {
            fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                val purchaseSource =
                    if (it.offeringTier == OfferingTier.Pro) {
                        PurchaseSource.TimeLimitationProPaywall
                    } else {
                        PurchaseSource.TimeLimitationPaywall
                    }
                // The dialog gets the paywall's title, description and tier, plus an action that
                // opens the premium screen for the chosen source.
                PaywallDialogLauncher.showOnce(
                    fragmentManager = fragmentManager,
                    paywallModalType =
                        PaywallModalType.TimeLimitation(
                            title = it.title,
                            description = it.description,
                            offeringTier = it.offeringTier,
                        ),
                    action =
                        TimeLimitationPremiumAction(
                            fragment,
                            purchaseSource,
                        ),
                )
                // The hit event and the displayed callback run on every non-null paywall that
                // reaches this point, right after the dialog call.
                fragment.viewModel.run {
                    AnalyticsManager.instance.register(
                        PaywallHitEvent(
                            param = purchaseSource,
                            fromAutomatic = false,
                        ),
                    )
                    // onTimePaywallDisplayed runs as a coroutine in viewModelScope, so it is tied
                    // to the view model's lifetime rather than the fragment's.
                    viewModelScope.launch {
                        onTimePaywallDisplayed()
                    }
                }
            }
        }
    }
}
