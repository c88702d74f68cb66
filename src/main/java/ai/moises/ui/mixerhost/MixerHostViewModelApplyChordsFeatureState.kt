/*
 * Writes a chords feature status into the view model's state flows, deriving the footer grid
 * button flags, the chords-enabled flag and, when given, the chords button state.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.FeatureStatus
import kotlinx.coroutines.flow.update

fun MixerHostViewModel.applyChordsFeatureState(isShouldShowChords: Boolean,
                                                               status: FeatureStatus,
                                                               chordsState: MixerButtonState?) {
        chordsFeatureStatus.value = status
        // Blocked and Unavailable both block the grid button.
        val isGridBlocked = status == FeatureStatus.Blocked || status == FeatureStatus.Unavailable
        footerUiState.update {
            it.copy(
                gridButton = it.gridButton.copy(
                    activated = status == FeatureStatus.Active,
                    isBlocked = isGridBlocked,
                )
            )
        }
        // Active status enables chords even when isShouldShowChords is false.
        isChordsEnabled.value = isShouldShowChords || status == FeatureStatus.Active
        // A null chordsState leaves the chords button state and its footer copy unchanged.
        chordsState ?.let { newState ->
            chordsButtonState.value = newState
            footerUiState.update {
                it.copy(
                    chordsButton = it.chordsButton.copy(
                        activated = newState.isActivated,
                    )
                )
            }
        }
}
