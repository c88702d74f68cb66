package ai.moises.domain.interactor.getisoperationcachedinteractor

import ai.moises.data.model.TaskTrack
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Tells whether an operation's result is on the device: every track of a cacheable operation
 * (separate, metronome) has a cached file. Operations with nothing to cache count as cached.
 */
class OperationCachedChecker internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val trackRepository: TrackRepositoryImpl,
) {
    suspend fun isOperationCached(operation: Operation): Boolean = withContext(dispatcher) {
        val tracks: List<TaskTrack> = when (operation) {
            is SeparateOperation -> operation.tracksList.orEmpty()
            is MetronomeOperation -> operation.metronomeTracks.orEmpty()
            else -> return@withContext true
        }
        tracks.isNotEmpty() && tracks.all { trackRepository.getIsTrackCached(it) }
    }

    suspend operator fun invoke(operation: Operation): Boolean = isOperationCached(operation)
}
