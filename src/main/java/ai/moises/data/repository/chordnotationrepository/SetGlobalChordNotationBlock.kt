/*
 * Saves a chord notation as the global one, returning null without writing when it has no entity
 * form.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.data.model.chordnotation.ChordNotation

internal suspend fun setGlobalChordNotationBlock(receiver: ChordNotationRepository, chordNotation: ChordNotation): Unit? {
    val entity = chordNotation.toEntity() ?: return null
    receiver.chordNotationService.setGlobalChordNotation(entity)
    return Unit
}
