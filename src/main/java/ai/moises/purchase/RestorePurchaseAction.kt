/*
 * Deferred action that restores purchases through the shared Purchases instance, handing failures
 * to RestorePurchaseOnError and results to RestorePurchaseOnSuccess, which also receives onError.
 */
package ai.moises.purchase

import com.revenuecat.purchases.restorePurchasesWith

internal class RestorePurchaseAction(
    private val manager: RevenueCatPurchaseManager,
    private val onError: (PurchaseManagerError) -> Unit,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null shared instance skips the restore and no callback fires.
        RevenueCatPurchaseManager.sharedInstanceOrNull()?.restorePurchasesWith(
            RestorePurchaseOnError(
                onError = onError,
                manager = manager
            ),
            RestorePurchaseOnSuccess(
                onError = onError,
                onSuccess = onSuccess
            )
        )
    }
}
