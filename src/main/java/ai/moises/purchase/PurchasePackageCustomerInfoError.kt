/*
 * Customer-info error callback for the purchase flow that converts the PurchasesError through the
 * manager and passes it to onError.
 */
package ai.moises.purchase

import com.revenuecat.purchases.PurchasesError

internal class PurchasePackageCustomerInfoError(
    private val onError: (PurchaseManagerError) -> Unit,
    private val manager: RevenueCatPurchaseManager,
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        onError(manager.toManagerError(error))
    }
}
