/*
 * Stores the global simplified-chords flag through the chord notation service.
 */
package ai.moises.data.repository.chordnotationrepository

internal suspend fun setGlobalIsSimplifiedBlock(receiver: ChordNotationRepository, isSimplified: Boolean) {
    receiver.chordNotationService.setGlobalIsSimplified(isSimplified)
}
