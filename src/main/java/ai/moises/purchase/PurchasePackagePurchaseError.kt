/*
 * Purchase failure callback that converts the PurchasesError through the manager's toManagerError
 * and forwards the result to onError.
 */
package ai.moises.purchase

import com.revenuecat.purchases.PurchasesError

internal class PurchasePackagePurchaseError(
    private val onError: (PurchaseManagerError) -> Unit,
    private val manager: RevenueCatPurchaseManager,
) : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
        onError(manager.toManagerError(error))
    }
}
