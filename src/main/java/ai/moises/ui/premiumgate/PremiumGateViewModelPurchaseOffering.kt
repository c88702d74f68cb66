/*
 * Starts a store purchase of one offering for the signed-in user and feeds the result back into
 * the view model. On error, purchaseState becomes PurchaseError. On success, it tags the store
 * customer, runs the shared success handling and then tries the notification dialog.
 */
package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseState
import ai.moises.purchase.PurchaseManagerError
import ai.moises.purchase.PurchaseOffering
import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PremiumGateViewModel.purchaseOffering(
    activity: Activity,
    offering: PurchaseOffering,
) {
    viewModelScope.launch {
        val user = userRepository.getCurrentUser()
        // Without a user or uuid, the purchase is dropped with no state change and no callback.
        if (user == null) {
            return@launch
        }
        val uid = user.uuid
        if (uid == null) {
            return@launch
        }

        val purchaseOfferingKey = offering.purchaseOfferingKey
        purchaseListener?.purchasePackage(
            activity,
            uid,
            purchaseOfferingKey,
            { error: PurchaseManagerError ->
                purchaseState.value = PurchaseState.PurchaseError(error)
            },
            {
                // setCurrentUserId and handlePurchaseSuccess each launch their own coroutine, so
                // their work is not sequenced.
                setCurrentUserId()

                handlePurchaseSuccess(offering)

                viewModelScope.launch {
                    PremiumGateViewModelTryShowAlertNotificationDialog(offering.isFreeTrial, this@purchaseOffering)(this)
                }
            },
        )
    }
}
