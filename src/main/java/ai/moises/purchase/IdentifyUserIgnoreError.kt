/*
 * Error callback that drops whatever PurchaseManagerError it is handed.
 */
package ai.moises.purchase

internal object IdentifyUserIgnoreError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError): Unit = Unit
}
