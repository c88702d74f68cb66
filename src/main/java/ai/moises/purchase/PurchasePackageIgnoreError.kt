/*
 * Purchase error callback that swallows the error it receives.
 */
package ai.moises.purchase

internal object PurchasePackageIgnoreError : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError): Unit = Unit
}
