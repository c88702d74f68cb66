/*
 * Deferred purchase action for one PurchaseOfferingKey. It looks up the subscription option in the
 * manager's offeringsCache, then fetches customer info so that PurchasePackageCustomerInfoSuccess
 * can decide whether the purchase replaces an existing subscription.
 */
package ai.moises.purchase

import android.app.Activity
import com.revenuecat.purchases.getCustomerInfoWith

internal class PurchasePackageAction(
    private val manager: RevenueCatPurchaseManager,
    private val offeringKey: PurchaseOfferingKey,
    private val onError: (PurchaseManagerError) -> Unit,
    private val activity: Activity,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val subscriptionOption = manager.offeringsCache[offeringKey]

        // The cache is filled by GetOfferingsOnOfferings; a key not cached yet ends here with
        // error code -1 and no library call.
        if (subscriptionOption == null) {
            onError(
                PurchaseManagerError(
                    -1,
                    messageRes = 2132017659
                )
            )
            return
        }

        // If no shared instance exists, nothing is requested and no callback fires.
        RevenueCatPurchaseManager.sharedInstanceOrNull()?.getCustomerInfoWith(
            PurchasePackageCustomerInfoError(
                onError = onError,
                manager = manager
            ),
            PurchasePackageCustomerInfoSuccess(
                activity = activity,
                subscriptionOption = subscriptionOption,
                manager = manager,
                offeringKey = offeringKey,
                onError = onError,
                onSuccess = onSuccess
            )
        )
    }
}
