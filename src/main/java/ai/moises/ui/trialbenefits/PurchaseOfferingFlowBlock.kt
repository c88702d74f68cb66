/*
 * Buys the purchase session's offering package for the current user from the given Activity, and
 * records the result in the view model's purchase state. It returns quietly when there is no
 * session, user or user uuid. On success, two coroutines run in the view model scope. One sets the
 * current user ID as an attribute on the shared RevenueCat instance. The other triggers purchase
 * events, may show an alert, refreshes the user and lists, and then publishes PurchaseSuccess.
 */
package ai.moises.ui.trialbenefits

import ai.moises.data.model.PurchaseState
import ai.moises.purchase.RevenueCatPurchaseManager
import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PurchaseOfferingFlowBlock(
    private val viewModel: TrialBenefitsContainerViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val purchaseSession = viewModel.purchaseSession ?: return
        val user = viewModel.userRepository.getCurrentUser() ?: return
        val userId = user.uuid ?: return

        viewModel.purchaseManager?.run {
            (this as RevenueCatPurchaseManager?)?.purchasePackage(
                activity = activity,
                userId = userId,
                purchaseOfferingKey = purchaseSession.purchaseOfferingKey,
                onError = { purchaseManagerError ->
                    viewModel.purchaseStateMutable.value = PurchaseState.PurchaseError(purchaseManagerError)
                },
                onSuccess = {
                    viewModel.viewModelScope.launch {
                        // The user is read again here instead of reusing userId, so the attribute
                        // reflects the user who is current when the success callback runs.
                        val currentUserId = viewModel.userRepository.getCurrentUser()?.uuid
                        if (currentUserId != null && viewModel.purchaseManager != null) {
                            val purchasesInstance = RevenueCatPurchaseManager.sharedInstanceOrNull()
                            purchasesInstance?.setAttributes(mapOf("current_uid" to currentUserId))
                        }
                    }

                    viewModel.viewModelScope.launch {
                        viewModel.triggerPurchaseEvents()
                        viewModel.tryShowAlertNotificationDialog()
                        viewModel.updateUser()
                        // A failed list refresh is caught and dropped so that PurchaseSuccess is
                        // still published after it.
                        runCatching {
                            viewModel.refreshListsInteractor.refresh()
                        }
                        viewModel.purchaseStateMutable.value = PurchaseState.PurchaseSuccess
                    }
                }
            )
        }
    }
}
