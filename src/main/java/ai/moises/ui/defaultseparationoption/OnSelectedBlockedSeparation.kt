/*
 * Asynchronously looks up why a separation is blocked for the purchase source and publishes the
 * result as navigationEvent.
 */
package ai.moises.ui.defaultseparationoption

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ai.moises.data.model.PurchaseSource

internal fun DefaultSeparationOptionViewModel.onSelectedBlockedSeparation(
    purchaseSource: PurchaseSource
) {
    viewModelScope.launch { navigationEvent.value = getBlockedSeparationReasonInteractor(purchaseSource) }
}
