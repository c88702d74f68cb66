/*
 * Applies a playlist edit in the background. It loads the stored playlist, overlays any new name
 * or description, and sends the result to the repository with the reorders and removed positions.
 * It then re-fetches each removed task and the playlist. Work runs on a private scope backed by a
 * SupervisorJob, so invoke returns at once and a failing child coroutine does not cancel its
 * siblings.
 */
package ai.moises.domain.interactor.updateplaylistinteractor

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.paywall.model.PlaylistUpdates
import app.paywall.model.RemovedPlaylistTask
import ai.moises.data.model.Reorder

class UpdatePlaylistInteractor(
    private val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker,
    dispatcher: CoroutineDispatcher
) {
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    operator fun invoke(playlistUpdates: PlaylistUpdates) {
        scope.launch {
            // Failures are swallowed and not propagated to the caller
            runCatching {
                // If no playlist exists for the id, the whole update is abandoned and nothing is
                // written or refreshed.
                val playlistUpdated = getPlaylistUpdated(playlistUpdates) ?: return@launch

                updatePlaylistTasks(
                    playlistUpdated,
                    playlistUpdates.reorders,
                    playlistUpdates.removedPlaylistTasks
                )

                // Task refreshes are launched as separate coroutines and are not awaited before
                // the playlist refresh starts.
                refreshRemovedTasks(playlistUpdates.removedPlaylistTasks)
                refreshPlaylist(playlistUpdated)
            }
        }
    }

    private suspend fun refreshPlaylist(playlistUpdated: PlaylistEntity): PlaylistEntity? {
        return playlistRepository.fetchPlaylistById(playlistUpdated.id)
    }

    private fun refreshRemovedTasks(removedPlaylistTasks: List<RemovedPlaylistTask>) {
        // The set collapses duplicate task ids, so each task is fetched once; each fetch has its
        // own runCatching, so a failure is dropped without affecting the others.
        removedPlaylistTasks.map { it.taskId }.toSet().forEach { taskId ->
            scope.launch {
                runCatching { taskRepository.fetchTaskById(taskId) }
            }
        }
    }

    private suspend fun updatePlaylistTasks(
        updatedPlaylist: PlaylistEntity,
        reorders: List<Reorder>,
        removedTasks: List<RemovedPlaylistTask>
    ) {
        // Only the positions of removed tasks reach the repository; their task ids are used only
        // for the later refresh.
        playlistRepository.updatePlaylist(
            updatedPlaylist,
            reorders,
            ArrayList(removedTasks.map { it.position })
        )
    }

    private suspend fun getPlaylistUpdated(playlistUpdates: PlaylistUpdates): PlaylistEntity? {
        // A null name or description keeps the stored value; for example, name "Rock" with a null
        // description changes only the name.
        return playlistRepository.getPlaylistById(playlistUpdates.playlistId)?.let { playlist ->
            playlist.copy(
                name = playlistUpdates.name ?: playlist.name,
                description = playlistUpdates.description ?: playlist.description
            )
        }
    }
}
