/*
 * Suspend wrapper that calls the view model's triggerPurchaseEvents with a null argument.
 */
package ai.moises.ui.premiumgate

internal class PremiumGateViewModelTriggerPurchaseEvents(
    private val viewModel: PremiumGateViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.triggerPurchaseEvents(null)
    }
}
