package ai.moises.ui.songchordssettings

import kotlinx.coroutines.flow.combine

/**
 * Sets up observation of whether chord levels are simplified for the current playable task.
 */
internal suspend fun SongChordsSettingsViewModel.setupIsSimplifiedChords() {
    val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return
    // While chord levels are disabled this dispatches true whatever the stored flag; every
    // combined change is dispatched.
    combine(
        chordNotationRepository.observeSongChordNotationEntity(taskId),
        isChordLevelEnabled
    ) { isSimplified, isChordLevelEnabled ->
        isSimplifiedOrNotChordLevel(isSimplified as Boolean, isChordLevelEnabled)
    }.collect(::dispatch)
}
