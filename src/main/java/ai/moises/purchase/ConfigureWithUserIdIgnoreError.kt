/*
 * Error callback that accepts a PurchaseManagerError and deliberately does nothing.
 */
package ai.moises.purchase

internal object ConfigureWithUserIdIgnoreError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError): Unit = Unit
}
