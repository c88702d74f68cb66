/*
 * Purchase success callback that signals onSuccess once the purchase completes; the transaction
 * and customer info it receives are not passed on.
 */
package ai.moises.purchase

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

internal class PurchasePackageSuccess(
    private val onSuccess: () -> Unit,
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        onSuccess()
    }
}
