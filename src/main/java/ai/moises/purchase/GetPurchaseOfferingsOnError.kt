/*
 * Bridges a PurchaseManagerError callback to a suspended offerings request by resuming its
 * continuation with that error as the exception.
 */
package ai.moises.purchase

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class GetPurchaseOfferingsOnError(
    private val continuation: Continuation<List<PurchaseOffering>>,
) : (PurchaseManagerError) -> Unit {

    override fun invoke(error: PurchaseManagerError) {
        continuation.resumeWithException(error)
    }
}
