package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseState
import ai.moises.purchase.PurchaseOffering
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PremiumGateViewModel.handlePurchaseSuccess(
    offering: PurchaseOffering?,
) {
    viewModelScope.launch {
        triggerPurchaseEvents(offering)

        updateUser()

        // A failed reset does not block the purchase success state.
        runCatching {
            refreshListsInteractor.refresh()
        }

        // Set last, so observers see success only after the purchase events and the user are
        // updated.
        purchaseState.value = PurchaseState.PurchaseSuccess
    }
}
