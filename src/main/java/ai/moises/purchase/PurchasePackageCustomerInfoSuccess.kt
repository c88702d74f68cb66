/*
 * Builds and starts the purchase once customer info is known. It takes the last active
 * subscription and matches it to a cached offering key whose id that subscription string contains,
 * ignoring case. When both exist, the purchase becomes a replacement of the old product, with a
 * replacement mode chosen from tier and billing-period levels; otherwise the option is bought as a
 * plain new purchase. Failures go to PurchasePackagePurchaseError and success to
 * PurchasePackageSuccess.
 */
package ai.moises.purchase

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.purchaseWith

internal class PurchasePackageCustomerInfoSuccess(
    private val activity: Activity,
    private val subscriptionOption: SubscriptionOption,
    private val manager: RevenueCatPurchaseManager,
    private val offeringKey: PurchaseOfferingKey,
    private val onError: (PurchaseManagerError) -> Unit,
    private val onSuccess: () -> Unit,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // Only the last entry in activeSubscriptions iteration order is considered when several
        // subscriptions are active.
        val activeSubscription = customerInfo.activeSubscriptions.lastOrNull()
        val existingOfferingKey = activeSubscription?.let { subscription ->
            manager.offeringsCache.keys.find { offeringKey ->
                subscription.contains(offeringKey.purchaseOfferingId, true)
            }
        }
        val params = PurchaseParams
            .Builder(activity, subscriptionOption)
            .apply {
                // Replacing an active subscription: pick how the change is billed
                if (activeSubscription != null && existingOfferingKey != null) {
                    val newTier = offeringKey.purchaseOfferingTier
                    val oldTier = existingOfferingKey.purchaseOfferingTier
                    val oldOfferingType = existingOfferingKey.purchaseOfferingType
                    val newOfferingType = offeringKey.purchaseOfferingType

                    // Same tier with a higher new type level gives DEFERRED; a lower new type
                    // level or an old tier level at least the new one gives CHARGE_FULL_PRICE;
                    // only a strictly higher new tier with a type level not below the old gives
                    // CHARGE_PRORATED_PRICE.
                    val replacementMode = if (
                        oldTier == newTier &&
                        oldOfferingType.level < newOfferingType.level
                    ) {
                        GoogleReplacementMode.DEFERRED
                    } else if (
                        oldOfferingType.level > newOfferingType.level ||
                        oldTier.level >= newTier.level
                    ) {
                        GoogleReplacementMode.CHARGE_FULL_PRICE
                    } else {
                        GoogleReplacementMode.CHARGE_PRORATED_PRICE
                    }

                    // The old product id is the subscription string up to its first colon, or the
                    // whole string when it contains none.
                    oldProductId(activeSubscription.split(":").first())
                    googleReplacementMode(replacementMode)
                }
            }
            .build()

        // With no shared instance the purchase is not started and no callback fires.
        RevenueCatPurchaseManager.sharedInstanceOrNull()?.purchaseWith(
            params,
            PurchasePackagePurchaseError(
                onError = onError,
                manager = manager
            ),
            PurchasePackageSuccess(onSuccess = onSuccess)
        )
    }
}
