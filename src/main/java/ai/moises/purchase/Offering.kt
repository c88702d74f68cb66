/*
 * Groups an offering's subscription options by billing period along with its tier. EMPTY is a Free
 * placeholder with no options, so it has no free trial.
 */
package ai.moises.purchase

data class Offering(
    val key: OfferingKey,
    val subscriptionOfferings: Map<PurchaseOfferingType, SubscriptionOffer>,
    val offeringTier: OfferingTier
) {

    val hasFreeTrial: Boolean
        get() {
            return subscriptionOfferings.any { it.value.purchaseOffering.isFreeTrial }
        }

    companion object {
        val EMPTY = Offering(OfferingKey.EMPTY, mapOf(), OfferingTier.Free)
    }
}
