/*
 * Bridges an offerings success callback to a suspended request by resuming its continuation with
 * the received list unchanged.
 */
package ai.moises.purchase

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetPurchaseOfferingsOnSuccess(
    private val continuation: Continuation<List<PurchaseOffering>>
) : (List<PurchaseOffering>) -> Unit {

    override fun invoke(offerings: List<PurchaseOffering>) {
        continuation.resume(offerings)
    }
}
