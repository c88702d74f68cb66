package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.PurchaseSource

internal suspend fun DefaultSeparationOptionViewModel.onSelectedBlockedSeparation(
    purchaseSource: PurchaseSource
) {
    // Publishes the blocked reason for this purchase source as a navigation event.
    navigationEvent.value = getBlockedSeparationReasonInteractor.execute(purchaseSource)
}
