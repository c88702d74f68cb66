/*
 * Coroutine block that sets showTurnOnNotificationsDialog in the view model's UI state. The flag
 * is true only for a trial offer while allActivityNotificationEnabled reports false.
 */
package ai.moises.ui.premiumgate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PremiumGateViewModelTryShowAlertNotificationDialog(
    private val isTrialOffer: Boolean,
    private val viewModel: PremiumGateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val showTurnOnNotificationsDialog =
            isTrialOffer && !viewModel.allActivityNotificationEnabled()
        // update swaps in a copy that changes only this flag, so all other UI state fields stay as
        // they were.
        viewModel._uiState.update {
            it.copy(
                showTurnOnNotificationsDialog = showTurnOnNotificationsDialog
            )
        }
    }
}
