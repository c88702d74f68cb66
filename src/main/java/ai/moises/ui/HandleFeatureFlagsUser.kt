/*
 * Refreshes feature configs for a non-null user; when it has a uuid, this also sets up analytics,
 * identifies the user for purchases and fetches pricing.
 */
package ai.moises.ui

import ai.moises.data.model.User
import ai.moises.purchase.RevenueCatPurchaseManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun MainActivityViewModel.handleFeatureFlagsUser(user: User?) {
    if (user != null) {
        val uuid = user.uuid
        refreshAvailableFeatureConfigsInteractor.invoke()
        if (uuid != null) {
            setupAnalytics(uuid)
            (purchaseManager as RevenueCatPurchaseManager).identifyUser(uuid)
            // Runs in its own coroutine, so this function returns without waiting for pricing.
            viewModelScope.launch { fetchPricing() }
        }
    }
}
