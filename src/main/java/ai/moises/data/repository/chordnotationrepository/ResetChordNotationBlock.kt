/*
 * Seeds a song's chord settings by taking the first current global value of each and writing it
 * under the given task ID.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.chordnotation.ChordNotation
import kotlinx.coroutines.flow.first

// Copies the global chord notation and simplification setting to the song
internal suspend fun resetChordNotationBlock(receiver: ChordNotationRepository, taskId: String) {
    // Suspends until a global notation is emitted; a null value makes the cast throw.
    val global = receiver.observeGlobalChordNotation().first() as ChordNotation
    receiver.setSongChordNotation(taskId, global)
    val globalIsSimplified = LatestPlaylistUploadsFlow(receiver.chordNotationService.dataStore.data, 15).first() as Boolean
    receiver.setSongIsSimplified(taskId, globalIsSimplified)
}
