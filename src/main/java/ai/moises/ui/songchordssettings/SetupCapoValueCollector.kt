package ai.moises.ui.songchordssettings

import kotlinx.coroutines.flow.update

/**
 * Updates the UI state with the current capo value, and enables/disables
 * the capo up and down buttons based on capo value limits.
 */
internal fun SongChordsSettingsViewModel.updateCapo(capo: Int) =
    mutableUiState.update {
        // Buttons disable at the bounds 0 and 12; capo 12 leaves only down enabled.
        it.copy(
            capo = capo,
            isCapoDownEnable = capo > 0,
            isCapoUpEnable = capo < 12
        )
    }
