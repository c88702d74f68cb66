package ai.moises.ui.songchordssettings

/**
 * Updates the song's chord notation to simplified or extended based on [isSimplified].
 *
 * @param isSimplified `true` to use simplified chord notation, `false` for extended.
 */
internal suspend fun SongChordsSettingsViewModel.setIsSimplifiedChords(isSimplified: Boolean) {
    // With no current playable task there is no song id, so nothing is written.
    val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return
    chordNotationRepository.setSongIsSimplified(taskId, isSimplified)
}
