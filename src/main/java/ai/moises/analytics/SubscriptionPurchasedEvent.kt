/*
 * Subscription purchase event. The primary constructor takes any event name and writes the five
 * UTM fields; the secondary constructor calls it with subscription_purchased and then adds type,
 * plan, trial flag, source, revenue and promotion. A null installationInfo stores null for every
 * UTM key.
 */
package ai.moises.analytics

import ai.moises.data.model.InstallationInfo
import ai.moises.data.model.PurchaseSource
import ai.moises.purchase.PurchaseOfferingTier
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.ui.playlist.createplaylist.strings.StringConstants

class SubscriptionPurchasedEvent(
    val eventName: String,
    installationInfo: InstallationInfo?
) : AnalyticsEvent3(eventName, 9) {
    init {
        bundle.putString("utm_source", installationInfo?.utmSource)
        bundle.putString("utm_campaign", installationInfo?.utmCampaign)
        bundle.putString("utm_medium", installationInfo?.utmMedium)
        // The term key comes from StringConstants, while the other four keys are literals.
        bundle.putString(StringConstants.UTM_TERM_PARAM, installationInfo?.utmTerm)
        bundle.putString("utm_content", installationInfo?.utmContent)
    }
    constructor(
        subscriptionType: PurchaseOfferingType,
        subscriptionPlan: PurchaseOfferingTier,
        promotionName: String?,
        isTrial: Boolean,
        source: PurchaseSource,
        installationInfo: InstallationInfo?,
        revenue: Long?,
        revenueCurrency: String?
    ) : this(
        eventName = "subscription_purchased",
        installationInfo = installationInfo
    ) {
        bundle.putString("subscription_type", subscriptionType.value)
        bundle.putBoolean("is_trial", isTrial)
        bundle.putString("source", source.value)
        if (revenue != null) {
            // Revenue is divided by one million, so 9990000 becomes 9.99; a null revenue leaves
            // the key unset, while a null currency or promotion is still stored as null.
            bundle.putFloat("revenue", revenue.toFloat() / 1000000)
        }
        bundle.putString("revenue_currency", revenueCurrency)
        bundle.putString("subscription_plan", subscriptionPlan.value)
        bundle.putString("promotion_name", promotionName)
    }

    override fun getName(): String = eventName
}
