/*
 * Looks up the blocked-separation reason for a purchase source and posts it to dismissEvent.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.PurchaseSource

private suspend fun ChangeSeparationOptionViewModel.onSelectedBlockedSeparation(purchaseSource: PurchaseSource) {
    val blockedTrackReason = blockedSeparationReasonInteractor(purchaseSource)
    dismissEvent.i(blockedTrackReason)
}
