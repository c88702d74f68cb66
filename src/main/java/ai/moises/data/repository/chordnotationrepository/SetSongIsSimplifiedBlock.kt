/*
 * Stores the simplified-chords flag for the song with the given task ID.
 */
package ai.moises.data.repository.chordnotationrepository

internal suspend fun setSongIsSimplifiedBlock(receiver: ChordNotationRepository, taskId: String, isSimplified: Boolean) {
    receiver.chordNotationService.setSongIsSimplified(taskId, isSimplified)
}
