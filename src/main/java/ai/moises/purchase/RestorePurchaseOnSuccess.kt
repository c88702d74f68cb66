/*
 * Treats a restore as successful only when the returned CustomerInfo has at least one active
 * entitlement. Otherwise it reports code -1 with a fixed string resource through onError. The
 * companion object is a no-op success callback.
 */
package ai.moises.purchase

import com.revenuecat.purchases.CustomerInfo

internal class RestorePurchaseOnSuccess(
    private val onError: (PurchaseManagerError) -> Unit,
    private val onSuccess: () -> Unit,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (customerInfo.entitlements.active.isEmpty()) {
            onError(
                PurchaseManagerError(
                    -1,
                    messageRes = 2132017777
                )
            )
        } else {
            onSuccess()
        }
    }

    companion object : () -> Unit {
        override fun invoke() {

        }
    }
}
