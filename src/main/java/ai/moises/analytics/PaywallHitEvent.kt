/*
 * Paywall hit: the base stores the source as "paywall_name", and this init adds
 * "automaticDisplayed".
 */
package ai.moises.analytics

import ai.moises.data.model.PurchaseSource

data class PaywallHitEvent(
    val param: PurchaseSource,
    val fromAutomatic: Boolean,
) : AnalyticsEvent3("paywall_hit", param) {
    init {
        bundle.putBoolean("automaticDisplayed", fromAutomatic)
    }
}
