/*
 * Maps the subscriptions-availability Boolean to callbacks: true calls onSuccess, false calls
 * onError with code 3 and a billing-unavailable message.
 */
package ai.moises.purchase

internal class IsPurchaseAvailableResult(
    private val onSuccess: () -> Unit,
    private val onError: (PurchaseManagerError) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isAvailable: Boolean) {
        if (isAvailable) {
            onSuccess()
        } else {
            onError(PurchaseManagerError(3, "Google Billing not available"))
        }
    }
}
