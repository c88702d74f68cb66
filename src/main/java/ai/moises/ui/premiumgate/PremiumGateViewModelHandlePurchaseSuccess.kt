package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseState
import ai.moises.purchase.PurchaseOffering
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PremiumGateViewModel.handlePurchaseSuccess(
    offering: PurchaseOffering?,
) {
    viewModelScope.launch {
        updateUserPurchase(offering)

        refreshUserState()

        // A failed reset does not block the purchase success state.
        runCatching {
            preferencesConfigCloudDataSourceWrapper.reset()
        }

        // Set last, so observers see success only after the user purchase and user state are
        // updated.
        purchaseStateLiveData.value = PurchaseState.PurchaseSuccess
    }
}
