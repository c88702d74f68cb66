/*
 * Error callback that first runs the manager's checkUserId with the stored user id, then forwards
 * the error to onError.
 */
package ai.moises.purchase

internal class IdentifyUserForPurchaseFailure(
    private val manager: RevenueCatPurchaseManager,
    private val userId: String,
    private val onError: (PurchaseManagerError) -> Unit
) : (PurchaseManagerError) -> Unit {
    override fun invoke(error: PurchaseManagerError) {
        manager.checkUserId(userId)
        onError(error)
    }
}
