package ai.moises.ui.songchordssettings

import ai.moises.data.model.chordnotation.ChordNotation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Sets up the chord notation for the current song and updates the
 * UI accordingly.
 */
internal suspend fun SongChordsSettingsViewModel.setupChordNotation() {
    // The task id is read once, so a later task switch is not followed; with no task, nothing is
    // ever shown.
    val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return
    // Monitor isChordLevelEnabled and chord notation changes in real-time
    combine(
        chordNotationRepository.getSongChordNotation(taskId),
        isChordLevelEnabled
    ) { chordNotation, isChordLevelEnabled ->
        chordNotationOrStandard(
            chordNotation = chordNotation as ChordNotation,
            isChordLevelEnabled = isChordLevelEnabled
        )
    }.collectLatest(::updateSelectedNotation)
}
