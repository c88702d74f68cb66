/*
 * Suspend wrapper that forwards to the view model's updateUser and returns its result.
 */
package ai.moises.ui.premiumgate

internal class PremiumGateViewModelUpdateUser(
    private val viewModel: PremiumGateViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.updateUser()
    }
}
