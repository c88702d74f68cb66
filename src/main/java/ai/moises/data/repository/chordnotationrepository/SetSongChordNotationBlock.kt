/*
 * Saves a chord notation for the song with the given task ID, returning null and writing nothing
 * when it has no entity form.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.data.model.chordnotation.ChordNotation

internal suspend fun setSongChordNotationBlock(receiver: ChordNotationRepository, taskId: String, chordNotation: ChordNotation): Unit? {
    val entity = chordNotation.toEntity() ?: return null
    receiver.chordNotationService.setSongChordNotation(taskId, entity)
    return Unit
}
