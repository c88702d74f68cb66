/*
 * Posts the restore-purchase dialog event for a user with a uuid who has purchases on record but a
 * subscription known to be inactive, unless the stored displayed flag is set or the network is
 * unavailable.
 */
package ai.moises.ui.home

import ai.moises.data.model.User
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.purchase.OfferingUtils.checkIfUserHasPurchased
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.DialogEvent
import ai.moises.utils.PermissionHelper

internal suspend fun HomeViewModel.checkUserPremiumState(user: User) {
    val userId = user.uuid ?: return
    // The callback gets whether purchases exist; a null subscription state ends it without a
    // dialog.
    checkIfUserHasPurchased(purchaseManager, userId) { hasPurchases ->
        val subscriptionState = user.subscriptionActive ?: return@checkIfUserHasPurchased
        if (UserSharedPreferencesImpl.instance == null) return@checkIfUserHasPurchased

        // has purchases but no active subscription
        if (hasPurchases && !subscriptionState) {
            // Reads false when the flag was never written.
            val hasBeenDisplayed =
                UserSharedPreferencesImpl.instance?.sharedPreferences?.getBoolean(
                    "restore_purchase_displayed",
                    false,
                ) ?: false
            if (hasBeenDisplayed) return@checkIfUserHasPurchased

            val networkState = ConnectivityMonitor.connectivityStateFlow
            if (PermissionHelper.isNetworkAvailable()) {
                dialogEvents.value = DialogEvent.RestorePurchase
            }
        }
    }
}
