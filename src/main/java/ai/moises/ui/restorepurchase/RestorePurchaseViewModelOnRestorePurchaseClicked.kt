/*
 * Restores the current user's purchases on request. Success logs an analytics event, refreshes the
 * user and lists, then publishes PurchaseSuccess. Failure logs an event and publishes
 * PurchaseError. The fragment observes these states. If there is no user, uuid or purchase
 * manager, no state is ever emitted.
 */
package ai.moises.ui.restorepurchase

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.RestorePurchaseFailedEvent
import ai.moises.analytics.RestorePurchaseSuccessEvent
import ai.moises.data.model.PurchaseState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun RestorePurchaseViewModel.onRestorePurchaseClicked() {
    viewModelScope.launch {
        userRepository.getCurrentUser()?.uuid?.let { uuid ->
            purchaseManager?.restorePurchase(
                uuid,
                {
                    AnalyticsManager.register(RestorePurchaseSuccessEvent.RESTORE_PURCHASE_SUCCESS)
                    // The success callback starts its own coroutine in viewModelScope, so this
                    // follow-up work is cancelled along with the view model.
                    viewModelScope.launch {
                        updateUser()
                        // A failed list refresh is swallowed, so success is still published.
                        runCatching { refreshListsInteractor.refresh() }
                        // Set last, so observers see the state only after the user update has run.
                        mutableState.value = PurchaseState.PurchaseSuccess
                    }
                },
                { error ->
                    AnalyticsManager.register(RestorePurchaseFailedEvent.RESTORE_PURCHASE_FAILED)
                    mutableState.value = PurchaseState.PurchaseError(error)
                }
            )
        }
    }
}
