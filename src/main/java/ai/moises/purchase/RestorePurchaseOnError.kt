package ai.moises.purchase

/**
 * Error handler with an empty body: restore failures are dropped.
 */
internal object RestorePurchaseOnError : (error: PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError) {
    }
}
