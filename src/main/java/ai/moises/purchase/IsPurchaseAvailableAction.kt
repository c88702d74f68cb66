/*
 * Deferred action that asks the billing library whether subscription purchases can be made, using
 * the context held by the manager's contextRef.
 */
package ai.moises.purchase

import android.content.Context
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.BillingFeature
import ai.moises.data.repository.usertokenrepository.FunctionCallback

internal class IsPurchaseAvailableAction(
    private val manager: RevenueCatPurchaseManager,
    private val onSuccess: () -> Unit,
    private val onError: (PurchaseManagerError) -> Unit
) : () -> Unit {

    override fun invoke() {
        val context: Context? = manager.contextRef.get()

        // Without a context the check cannot run, so onError gets a resource-based
        // PurchaseManagerError and the action returns early.
        if (context == null) {
            onError(PurchaseManagerError(messageRes = 2132017659))
            return
        }

        // The Boolean answer goes through FunctionCallback to IsPurchaseAvailableResult, which
        // maps it to onSuccess or onError.
        Purchases.canMakePayments(
            context,
            listOf(BillingFeature.SUBSCRIPTIONS),
            FunctionCallback(
                IsPurchaseAvailableResult(
                    onSuccess = onSuccess,
                    onError = onError
                )
            )
        )
    }
}
