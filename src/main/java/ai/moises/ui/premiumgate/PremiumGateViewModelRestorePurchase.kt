/*
 * Restores earlier store purchases for the signed-in user and registers an analytics event for
 * either outcome. On success, it reuses the purchase success path with a null offering. On
 * failure, it publishes PurchaseError carrying the error given by the listener.
 */
package ai.moises.ui.premiumgate

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.RestorePurchaseFailedEvent
import ai.moises.analytics.RestorePurchaseSuccessEvent
import ai.moises.data.model.PurchaseState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PremiumGateViewModel.restorePurchase() {
    viewModelScope.launch {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            return@launch
        }
        val uid = user.uuid
        if (uid == null) {
            return@launch
        }

        // Nothing runs if purchaseListener is null; the first lambda handles success, the second
        // handles failure.
        purchaseListener?.restorePurchase(
            uid,
            {
                AnalyticsManager.instance.register(RestorePurchaseSuccessEvent.RESTORE_PURCHASE_SUCCESS)

                handlePurchaseSuccess(offering = null)
            },
            {
                AnalyticsManager.instance.register(RestorePurchaseFailedEvent.RESTORE_PURCHASE_FAILED)

                purchaseState.value = PurchaseState.PurchaseError(it)
            },
        )
    }
}
