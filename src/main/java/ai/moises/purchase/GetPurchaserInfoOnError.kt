/*
 * Adapts a RevenueCat PurchasesError callback into a PurchaseManagerError callback by converting
 * each error with the manager's toManagerError. The companion object is a no-op default error
 * callback.
 */
package ai.moises.purchase

import com.revenuecat.purchases.PurchasesError

internal class GetPurchaserInfoOnError(
    private val onError: (PurchaseManagerError) -> Unit,
    private val manager: RevenueCatPurchaseManager,
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        onError(manager.toManagerError(error))
    }

    companion object : (PurchaseManagerError) -> Unit {
        override fun invoke(error: PurchaseManagerError) {}
    }
}
