/*
 * Adapts a RevenueCat CustomerInfo callback into a PurchaseManagerInfo callback, flagged true when
 * any entitlement is active. The companion object is a no-op default.
 */
package ai.moises.purchase

import com.revenuecat.purchases.CustomerInfo

internal class GetPurchaserInfoOnSuccess(
    private val onSuccess: (PurchaseManagerInfo) -> Unit
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        onSuccess(PurchaseManagerInfo(customerInfo.entitlements.active.isNotEmpty()))
    }

    companion object : (PurchaseManagerInfo) -> Unit {
        override fun invoke(purchaseManagerInfo: PurchaseManagerInfo) {}
    }
}
