/*
 * Closed set of purchase and offerings outcomes; the two error variants carry a
 * PurchaseManagerError, and the others are singletons.
 */
package ai.moises.data.model

import ai.moises.purchase.PurchaseManagerError

sealed class PurchaseState {
    object PurchaseSuccess : PurchaseState()

    object PurchaseLoading : PurchaseState()

    class PurchaseError(val error: PurchaseManagerError) : PurchaseState()

    object OfferingsSuccess : PurchaseState()

    class OfferingError(val error: PurchaseManagerError) : PurchaseState()
}
