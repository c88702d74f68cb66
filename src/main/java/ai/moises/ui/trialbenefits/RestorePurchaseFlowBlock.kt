/*
 * Restores earlier purchases for the current user through the RevenueCat purchase manager and logs
 * an analytics event for each outcome. Nothing happens without a user or user uuid. On error the
 * purchase state becomes PurchaseError. On success, work in the view model scope triggers purchase
 * events, may show an alert, and refreshes the user and lists, and only then sets PurchaseSuccess.
 */
package ai.moises.ui.trialbenefits

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.RestorePurchaseFailedEvent
import ai.moises.analytics.RestorePurchaseSuccessEvent
import ai.moises.data.model.PurchaseState
import ai.moises.purchase.RevenueCatPurchaseManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RestorePurchaseFlowBlock(
    private val viewModel: TrialBenefitsContainerViewModel,
) {

    suspend operator fun invoke() {
        val user = viewModel.userRepository.getCurrentUser() ?: return
        val userId = user.uuid ?: return

        viewModel.purchaseManager?.run {
            (this as RevenueCatPurchaseManager?)?.restorePurchase(
                userId = userId,
                onSuccess = {
                    AnalyticsManager.instance.register(RestorePurchaseSuccessEvent.RESTORE_PURCHASE_SUCCESS)

                    viewModel.viewModelScope.launch {
                        viewModel.triggerPurchaseEvents()
                        viewModel.tryShowAlertNotificationDialog()
                        viewModel.updateUser()
                        // Errors from the list refresh are caught and dropped, so the success
                        // state is set either way.
                        runCatching {
                            viewModel.refreshListsInteractor.refresh()
                        }
                        viewModel.purchaseStateMutable.value = PurchaseState.PurchaseSuccess
                    }
                },
                onError = { purchaseManagerError ->
                    AnalyticsManager.instance.register(RestorePurchaseFailedEvent.RESTORE_PURCHASE_FAILED)
                    viewModel.purchaseStateMutable.value = PurchaseState.PurchaseError(purchaseManagerError)
                }
            )
        }
    }
}
