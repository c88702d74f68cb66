/*
 * Paywall unlock click; the base constructor stores the purchase source as "paywall_name".
 */
package ai.moises.analytics

import ai.moises.data.model.PurchaseSource

class ClickedUnlockPaywallEvent(
    param: PurchaseSource,
) : AnalyticsEvent3("clicked_unlock_paywall", param)
