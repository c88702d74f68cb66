/*
 * Tags the RevenueCat customer with a current_uid attribute holding the signed-in user's uuid; it
 * is called from the purchase success callback. It quietly does nothing without a user, uuid,
 * purchase listener or shared manager instance.
 */
package ai.moises.ui.premiumgate

import ai.moises.purchase.RevenueCatPurchaseManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PremiumGateViewModel.setCurrentUserId() {
    viewModelScope.launch {
        val user = userRepository.getCurrentUser()
        if (user == null) {
            return@launch
        }
        val uid = user.uuid
        if (uid == null) {
            return@launch
        }

        // Tags the store customer with the current user id.
        if (purchaseListener != null) {
            RevenueCatPurchaseManager.sharedInstanceOrNull()?.setAttributes(
                attributes = mapOf(
                    "current_uid" to uid
                )
            )
        }
    }
}
