package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.model.PlayableTask
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

internal class UpdatePlayableTaskTypeProcessor(
    private val dispatcher: DispatcherProvider,
    private val repository: SongsRepository
) {

    suspend fun process(taskId: String, playlistId: String): PlayableTask =
        withContext(dispatcher) {
            // A missing song skips the update; the task is read afterwards so it reflects any
            // separation just stored.
            repository.getSong(taskId).data?.updateSeparationType(playlistId)
            repository.getPlayableTask(taskId, removeSeparation = false).data
        }

    private suspend fun Song.updateSeparationType(playlistId: String) {
        songTaskEdits.find { it.taskId == playlistId }?.let {
            repository.updatePlayableTask(
                id,
                taskId = playlistId,
                selectedSeparation = tasks.find { task -> task.id == playlistId }?.separation
                    ?: return
            )
        }
    }
}
