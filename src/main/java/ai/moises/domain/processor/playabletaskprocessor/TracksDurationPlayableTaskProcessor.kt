package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.model.PlayableTask
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

internal class TracksDurationPlayableTaskProcessor(
    private val processor: MigratePlayableTaskProcessor,
    private val dispatcher: DispatcherProvider,
    private val mutableMixerRepository: MixerRepository
) {

    suspend fun process(taskId: String, playlistId: String): PlayableTask {
        // Tracks are trimmed and stored before applyTrimInTrackStates runs, all on dispatcher; the
        // processed task is returned as is.
        return processor.process(taskId, playlistId).also { task ->
            withContext(dispatcher) {
                val mixerState = mutableMixerRepository.getMixerState(task).apply {
                    val updatedTracks = tracks.map { it.trimTracks() }
                    mutableMixerRepository.setMixerState(copy(tracks = updatedTracks))
                }
                mutableMixerRepository.applyTrimInTrackStates(mixerState)
            }
        }
    }
}
