/*
 * Emits whether the current playable task uses the default chord notation. The result is true only
 * when the global and song notations are equal and the last two combined sources also emit equal
 * values, and it is rebuilt whenever the current task changes.
 */
package ai.moises.domain.interactor.getisdefaultchordnotationinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class GetIsDefaultChordNotationInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val chordNotationRepository: ChordNotationRepository,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {

    /**
     * withContext applies only while the flow is built; its operators run in the collector's
     * context.
     */
    suspend operator fun invoke(): Flow<Boolean> = withContext(dispatcher) {
        // flatMapLatest cancels the previous task's combined flow when a new task arrives; a null
        // task or taskId yields a single false.
        getCurrentPlayableTaskInteractor()
            .flatMapLatest { playableTask ->
                playableTask?.taskId?.let { taskId ->
                    combine(
                        chordNotationRepository.observeGlobalChordNotation(),
                        chordNotationRepository.getSongChordNotation(taskId),
                        LatestPlaylistUploadsFlow(chordNotationRepository.chordNotationService.dataStore.data, 15),
                        chordNotationRepository.observeSongChordNotationEntity(taskId = taskId)
                    ) { globalNotation, songNotation, isDemoSong, songIsDemoSong ->
                        val isDefaultNotation = (globalNotation == songNotation)
                        // combine emits nothing until all four sources have emitted once; equal
                        // notations with differing last two values still give false.
                        isDefaultNotation && isDemoSong == songIsDemoSong
                    }
                } ?: flowOf(false)
            }
    }

}
