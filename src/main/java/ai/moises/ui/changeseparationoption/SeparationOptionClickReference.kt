/*
 * Handles a click on a separation option. An unblocked tracks item is passed to the view model's
 * selectSeparationOption. For a blocked tracks item, the view model is told about the selection
 * with a purchase source, and then blockedSeparationReason is observed, so that
 * BlockedReasonObserver reacts only to a non-null reason. Items of any other kind are ignored.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseSourcePage
import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.observeWhen

internal class SeparationOptionClickReference(
    private val receiver: ChangeSeparationOptionFragment
) : (SeparationOptionItem) -> Unit {

    override fun invoke(separationOptionItem: SeparationOptionItem) {
        when (separationOptionItem) {
            is SeparationOptionItem.SeparationTracksItem -> {
                if (separationOptionItem.isBlocked) {
                    // A blocked item with no taskSeparationType, or one for which no purchase
                    // source comes back, gets no reaction at all.
                    val purchaseSource = separationOptionItem.taskSeparationType?.let {
                        PurchaseSource.getSourceByTaskSeparationType(
                            PurchaseSourcePage.CHANGE,
                            it
                        )
                    }
                    if (purchaseSource != null) {
                        val dialogType = separationOptionItem.taskSeparationType

                        if (dialogType != null) {
                            // The view model is notified before observation starts. The
                            // observation is tied to the view lifecycle and uses
                            // BlockedReasonPresenceCheck as its condition.
                            receiver.viewModel.onSelectedBlockedSeparation(purchaseSource)
                            receiver.viewModel.blockedSeparationReason.observeWhen(
                                BlockedReasonPresenceCheck,
                                receiver.viewLifecycleOwner,
                                BlockedReasonObserver(dialogType, receiver, purchaseSource)
                            )
                        }
                    }
                } else {
                    receiver.viewModel.selectSeparationOption(separationOptionItem)
                }
            }
            else -> {
                // No-op
            }
        }
    }
}
