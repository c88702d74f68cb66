package ai.moises.ui.songchordssettings

import ai.moises.data.model.operations.BeatChordsOperation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Updates whether chord level settings are enabled based on the provided beat chords operation.
 *
 * @param beatChordsOperation The beat chords operation to evaluate.
 */
internal suspend fun SongChordsSettingsViewModel.updateChordLevelEnabled(
    beatChordsOperation: BeatChordsOperation?
) {
    val isEnabled = runCatching {
        beatChordsOperation?.let {
            // True only when the first beat has more than one chord level key; a single key gives
            // false.
            beatsChordsRepository.getBeatChords(it)
                .first()
                ?.firstOrNull()
                ?.chords
                ?.keys
                ?.size
                ?.run { this > 1 }
                ?: false
        } ?: false
    }.getOrNull()
    // A failed lookup keeps the previous state, while a null operation disables.
    isEnabled?.let {
        isChordLevelEnabled.value = it
        mutableUiState.update { state ->
            state.copy(isNotationEnabled = it, isSimplifiedEnabled = it)
        }
    }
}
