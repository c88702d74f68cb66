/*
 * Clears the chord notation saved for the current playable task, if any.
 */
package ai.moises.ui.mixer

internal suspend fun MixerViewModel.resetChordNotation() {
    val taskId = playableTask?.taskId ?: return
    chordNotationRepository.resetChordNotation(taskId)
}
