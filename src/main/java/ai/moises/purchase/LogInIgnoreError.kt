/*
 * Error callback used for log-in that discards the error.
 */
package ai.moises.purchase

internal object LogInIgnoreError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError): Unit = Unit
}
