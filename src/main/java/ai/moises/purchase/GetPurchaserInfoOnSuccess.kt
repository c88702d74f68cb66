package ai.moises.purchase

/**
 * Success callback with an empty body: the received info is discarded.
 */
internal object GetPurchaserInfoOnSuccess: (purchaseManagerInfo: PurchaseManagerInfo) -> Unit{
    override fun invoke(purchaseManagerInfo: PurchaseManagerInfo) {}
}
