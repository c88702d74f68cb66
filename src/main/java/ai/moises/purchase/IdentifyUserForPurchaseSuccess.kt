/*
 * Success callback that runs the manager's checkUserId with the stored user id before calling
 * onSuccess.
 */
package ai.moises.purchase

internal class IdentifyUserForPurchaseSuccess(
    private val manager: RevenueCatPurchaseManager,
    private val userId: String,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        manager.checkUserId(userId)
        onSuccess()
    }
}
