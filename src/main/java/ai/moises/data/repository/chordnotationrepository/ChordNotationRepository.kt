/*
 * Reads and writes chord notation settings, both global and per song, through
 * ChordNotationDataStore. Observers wrap the store's data flow in shared flow classes that are
 * picked by a trailing integer. Writes and the reset first switch to the injected dispatcher
 * before they touch the store. Global and per-song values are updated through separate store
 * calls, so changing one never writes the other.
 */
package ai.moises.data.repository.chordnotationrepository

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.service.local.chordnotation.ChordNotationDataStore
import ai.moises.data.service.local.chordnotation.ChordNotationFlow as LocalChordNotationFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChordNotationRepository(
    val dispatcher: CoroutineDispatcher,
    val chordNotationService: ChordNotationDataStore
) {

    // The trailing numbers select the mapping variant of the shared flow classes
    fun observeGlobalChordNotation(): ChordNotationFlow =
        ChordNotationFlow(LatestPlaylistUploadsFlow(chordNotationService.dataStore.data, 14), 0)

    /**
     * Returns the local flow itself, not mapped to ChordNotation, unlike getSongChordNotation,
     * which wraps the same kind of flow.
     */
    fun observeSongChordNotationEntity(taskId: String): LocalChordNotationFlow =
        LocalChordNotationFlow(chordNotationService.dataStore.data, chordNotationService, taskId, 1)

    /**
     * The song id is passed straight through as the store's task id.
     */
    fun getSongChordNotation(songId: String): ChordNotationFlow =
        ChordNotationFlow(
            LocalChordNotationFlow(chordNotationService.dataStore.data, chordNotationService, songId, 0),
            1
        )

    suspend fun setGlobalChordNotation(notation: ChordNotation): Unit = withContext(dispatcher) {
        chordNotationService.updateGlobalChordNotation(notation = notation)
    }

    /**
     * songId becomes the taskId key, the same key the song observers read.
     */
    suspend fun setSongChordNotation(songId: String, notation: ChordNotation): Unit =
        withContext(dispatcher) {
            chordNotationService.updateSongChordNotation(
                taskId = songId,
                notation = notation
            )
        }

    /**
     * Only isSimplified is passed, so the global notation value is not part of this update.
     */
    suspend fun setGlobalIsSimplified(isSimplified: Boolean): Unit = withContext(dispatcher) {
        chordNotationService.updateGlobalChordNotation(isSimplified = isSimplified)
    }

    /**
     * Only isSimplified is passed for this task, so the song's notation value is not part of this
     * update.
     */
    suspend fun setSongIsSimplified(songId: String, isSimplified: Boolean): Unit =
        withContext(dispatcher) {
            chordNotationService.updateSongChordNotation(
                taskId = songId,
                isSimplified = isSimplified
            )
        }

    /**
     * Resetting copies the global notation and the global simplified flag to the song.
     */
    suspend fun resetChordNotation(songId: String): Unit =
        withContext(dispatcher) {
            // The block is called inside the dispatcher context, so its store calls run on that
            // dispatcher.
            resetChordNotationBlock(this@ChordNotationRepository, songId)
        }
}
