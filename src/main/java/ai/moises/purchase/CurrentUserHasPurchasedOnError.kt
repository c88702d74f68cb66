/*
 * No-op error callback that ignores the error from a purchase check.
 */
package ai.moises.purchase

internal object CurrentUserHasPurchasedOnError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError) {

    }
}
