/*
 * Handles taps on separation options; only SeparationTracksItem taps have any effect. A blocked
 * item that has a separation type builds an upload-page purchase source and clears
 * blockedReasonData. It then runs assertBlockedSeparation in the view model scope and hands the
 * next non-null blockedReason to BlockedReasonObserver. An unblocked item becomes the selected
 * type.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseSourcePage
import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.observeWhen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SeparationOptionClickHandler(private val receiver: SelectTracksFragment) :
    (SeparationOptionItem) -> Unit {
    override fun invoke(item: SeparationOptionItem) {
        if (item is SeparationOptionItem.SeparationTracksItem) {
            if (item.isBlocked) {
                item.taskSeparationType?.let {
                    PurchaseSource.forSeparationType(PurchaseSourcePage.UPLOAD, it)
                }?.let { purchaseSource ->
                    receiver.viewModel.run {
                        blockedReasonData.value = null
                        viewModelScope.launch {
                            assertBlockedSeparation(purchaseSource)
                        }
                    }
                    receiver.viewModel.blockedReason.observeWhen({ it != null },
                        receiver.viewLifecycleOwner,
                        BlockedReasonObserver(receiver, purchaseSource))
                }
            } else {
                receiver.viewModel.run {
                    separationOptionsData.value?.let { separationOptions ->
                        val separationTypeIdentifiers =
                            separationOptions.mapNotNull { (it as? SeparationOptionItem.SeparationTracksItem)?.taskSeparationType }
                        // For options [A, B], tapping B selects B. An item whose type is null or
                        // not in the list sets the selection to null, which disables submit.
                        selectedSeparationTypeData.value =
                            item.taskSeparationType.takeIf { it in separationTypeIdentifiers }
                    }
                }
            }
        }
    }
}
