package ai.moises.ui.songchordssettings

import ai.moises.data.model.operations.BeatChordsOperation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Sets up observation of the chord level enabled state based on the current playable task's
 * operations.
 */
internal suspend fun SongChordsSettingsViewModel.setupIsChordLevelEnabled() = coroutineScope {
    // Only the last BeatChordsOperation counts; stateIn skips repeated equal values and
    // collectLatest cancels a stale lookup.
    getCurrentPlayableTaskInteractor()
        .map { task -> task?.operations?.filterIsInstance<BeatChordsOperation>()?.lastOrNull() }
        .stateIn(this)
        .collectLatest(::updateChordLevelEnabled)
}
