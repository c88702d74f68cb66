/*
 * Suspend wrapper that forwards to the view model's purchase conversion event check and returns
 * its result.
 */
package ai.moises.ui.premiumgate

internal class PremiumGateViewModelTriggerPurchaseConversionEventIfNeeded(
    private val viewModel: PremiumGateViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.triggerPurchaseConversionEventIfNeeded()
    }
}
