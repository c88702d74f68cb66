/*
 * Registers a viewed_pricing_page analytics event tagged with the purchase source and the store
 * currency code. It is skipped entirely when purchaseSource is null.
 */
package ai.moises.ui.premiumgate

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.SubscriptionPurchasedEvent
import ai.moises.analytics.AnalyticsUtils.logThrowable
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.purchase.RevenueCatPurchaseManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PremiumGateViewModel.sendViewedPricingPageEvent() {
    viewModelScope.launch {
        val source = purchaseSource ?: return@launch

        // Only a RevenueCatPurchaseManager listener supplies a currency. Any other listener, a
        // null result or a thrown error, which gets logged, falls back to an empty code so the
        // event is still sent.
        val storeCurrencyCode = runCatching {
            (purchaseListener as? RevenueCatPurchaseManager)?.getCurrencyCode()
        }.onFailure {
            logThrowable("getInstance(...)", it)
        }.getOrNull() ?: ""

        val event = SubscriptionPurchasedEvent(
            "viewed_pricing_page",
            UserSharedPreferencesImpl.instance?.getInstallationInfo(),
        )
        event.bundle.putString("source", source.value)
        event.bundle.putString("store_currency_code", storeCurrencyCode)

        AnalyticsManager.instance.register(event)
    }
}
