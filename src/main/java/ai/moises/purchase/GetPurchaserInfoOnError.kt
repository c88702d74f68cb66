package ai.moises.purchase

/**
 * Error handler with an empty body: purchaser info failures are dropped.
 */
internal object GetPurchaserInfoOnError: (error: PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError) {}
}
