/*
 * Handles taps on separation options. An unblocked track item becomes the new default. A blocked
 * one is reported to the view model with a purchase source, and navigation events are then
 * watched. Other item kinds are ignored.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseSourcePage
import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.observeWhen

internal class SeparationOptionClickHandler(
    private val fragment: DefaultSeparationOptionFragment,
) : (SeparationOptionItem) -> Unit {
    override fun invoke(model: SeparationOptionItem) {
        when (model) {
            is SeparationOptionItem.SeparationTracksItem -> {
                if (!model.isBlocked) {
                    // The selection change goes through the view model, with a null second
                    // argument.
                    fragment.viewModel.updateDefaultPosition(model, null)
                } else {
                    // A null separation type skips both the view model call and the observer
                    // registration.
                    model.taskSeparationType
                        ?.let { PurchaseSource.fromSeparationType(PurchaseSourcePage.DEFAULT_SEPARATION, it) }
                        ?.let { source ->
                            fragment.viewModel.onSelectedBlockedSeparation(source)
                            // Registered only after the view model has been told about the blocked
                            // choice. Each blocked tap adds another observer, bound to the view
                            // lifecycle and filtered by
                            // SelectedOperationBlockedForFreeUserPredicate.
                            fragment.viewModel.navigationEvent.observeWhen(
                                SelectedOperationBlockedForFreeUserPredicate,
                                fragment.viewLifecycleOwner,
                                BlockedSeparationObserver(fragment, source)
                            )
                        }
                }
            }
            else -> Unit
        }
    }
}
