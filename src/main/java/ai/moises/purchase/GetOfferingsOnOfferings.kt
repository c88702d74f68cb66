/*
 * Handles fetched offerings for one tier in two passes. First it fills the manager's shared
 * offeringsCache with every monthly and annual subscription option from offerings whose key
 * contains the tier's value. Then it picks the requested offering, or "premium" when that key is
 * absent, and asks the manager to build offers for its monthly and annual packages. The keys of
 * the maps built are collected into one list for onSuccess. PurchasePackageAction reads the same
 * cache and fails with an error when a key is absent.
 */
package ai.moises.purchase

import com.revenuecat.purchases.Offerings

internal class GetOfferingsOnOfferings(
    private val offeringKey: String,
    private val purchaseOfferingTier: PurchaseOfferingTier,
    private val manager: RevenueCatPurchaseManager,
    private val onSuccess: (List<PurchaseOffering>) -> Unit,
) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        val offeringsFound = mutableListOf<PurchaseOffering>()
        val selectedOfferings = offerings
            .all
            .filterKeys {
                // Keys are matched by substring, so every key containing the tier value is
                // selected, not only an exact match; with no match nothing is cached.
                it.contains(purchaseOfferingTier.value)
            }

        // Caches every subscription option of the offerings of this tier
        selectedOfferings
            .forEach { offeringWithKey ->
                offeringWithKey.value.monthly?.product?.subscriptionOptions?.forEach { subscriptionOption ->
                    val offeringKey = PurchaseOfferingKey(
                        purchaseOfferingId = subscriptionOption.id,
                        purchaseOfferingType = PurchaseOfferingType.MONTHLY,
                        purchaseOfferingTier = purchaseOfferingTier,
                    )

                    // The cache key holds only option id, type and tier, so options with equal ids
                    // from different offerings overwrite each other, and this code only adds
                    // entries.
                    manager.offeringsCache[offeringKey] = subscriptionOption
                }

                offeringWithKey.value.annual?.product?.subscriptionOptions?.forEach { subscriptionOption ->
                    val offeringKey = PurchaseOfferingKey(
                        purchaseOfferingId = subscriptionOption.id,
                        purchaseOfferingType = PurchaseOfferingType.YEARLY,
                        purchaseOfferingTier = purchaseOfferingTier,
                    )

                    manager.offeringsCache[offeringKey] = subscriptionOption
                }
            }

        // Falls back to the "premium" offering when the requested one is missing
        val offeringToUse = if (offerings.all.containsKey(offeringKey)) {
            offerings[offeringKey]
        } else {
            offerings["premium"]
        }

        // If neither the requested nor the "premium" offering exists, this block is skipped and
        // neither onSuccess nor any error callback runs.
        offeringToUse?.apply {
            val offeringIdentifier = identifier

            // buildOffers can return null; only keys of a non-null map are added, monthly before
            // yearly, which sets the order of the list.
            monthly?.let { monthly ->
                manager.buildOffers(
                    packageToMap = monthly,
                    purchaseOfferingType = PurchaseOfferingType.MONTHLY,
                    offeringIdentifier = offeringIdentifier,
                    purchaseOfferingTier = purchaseOfferingTier,
                ).apply { this?.keys?.let { offeringsFound.addAll(it) } }
            }
            annual?.let { yearly ->
                manager.buildOffers(
                    packageToMap = yearly,
                    purchaseOfferingType = PurchaseOfferingType.YEARLY,
                    offeringIdentifier = offeringIdentifier,
                    purchaseOfferingTier = purchaseOfferingTier,
                ).apply { this?.keys?.let { offeringsFound.addAll(it) } }
            }

            // Called whenever the chosen offering exists, with an empty list if it has no monthly
            // or annual package.
            onSuccess(offeringsFound)
        }

    }
}
