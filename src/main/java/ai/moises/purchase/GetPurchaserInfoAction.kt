/*
 * Deferred action that requests customer info from the shared Purchases instance, routing failures
 * through GetPurchaserInfoOnError and results through GetPurchaserInfoOnSuccess.
 */
package ai.moises.purchase

import com.revenuecat.purchases.getCustomerInfoWith

internal class GetPurchaserInfoAction(
    private val manager: RevenueCatPurchaseManager,
    private val onError: (PurchaseManagerError) -> Unit,
    private val onSuccess: (PurchaseManagerInfo) -> Unit
) : () -> Unit {

    override fun invoke() {
        // When sharedInstanceOrNull returns null the request is skipped and neither callback
        // fires.
        RevenueCatPurchaseManager.sharedInstanceOrNull()?.getCustomerInfoWith(
            GetPurchaserInfoOnError(
                onError = onError,
                manager = manager
            ),
            GetPurchaserInfoOnSuccess(onSuccess = onSuccess)
        )
    }
}
