/*
 * No-op purchase error callback that ignores the error it receives.
 */
package ai.moises.purchase

internal object PurchaseOnError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError) {}
}
