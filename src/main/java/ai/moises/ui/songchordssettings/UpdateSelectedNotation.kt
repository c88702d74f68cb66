/*
 * Turns a notation's title resource into text and stores it as the selected notation in the UI
 * state.
 */
package ai.moises.ui.songchordssettings

import ai.moises.data.model.chordnotation.ChordNotation
import kotlinx.coroutines.flow.update

/**
 * Updates the selected notation state with the selected [notation].
 */
internal fun SongChordsSettingsViewModel.updateSelectedNotation(notation: ChordNotation) {
    // A notation without a title resource gives an empty string.
    val selectedNotation = notation.titleRes?.let(resourceProvider::getString).orEmpty()
    mutableUiState.update { state ->
        state.copy(selectedNotation = selectedNotation.toString())
    }
}
