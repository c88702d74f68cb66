/*
 * Error callback for a suspended trial check: it converts the PurchasesError with the manager's
 * toManagerError and resumes the Boolean continuation with that exception.
 */
package ai.moises.purchase

import com.revenuecat.purchases.PurchasesError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class HasTrialOfferingsOnError(
    private val continuation: Continuation<Boolean>,
    private val manager: RevenueCatPurchaseManager,
) : (PurchasesError) -> Unit {

    override fun invoke(error: PurchasesError) {
        continuation.resumeWithException(manager.toManagerError(error))
    }
}
