/*
 * Adapts a purchase-info callback into a Boolean one by passing on whether any purchase is active.
 */
package ai.moises.purchase

internal class CurrentUserHasPurchasedCallback(
    private val onSuccess: (Boolean) -> Unit
) : (PurchaseManagerInfo) -> Unit {
    override fun invoke(purchaseInfo: PurchaseManagerInfo) {
        onSuccess(purchaseInfo.hasAnyPurchaseActive)
    }
}
