/*
 * Error callback that receives a PurchaseManagerError and ignores it entirely.
 */
package ai.moises.purchase

internal object IdentifyUserForPurchaseIgnoreError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError): Unit = Unit
}
