/*
 * Runs fetchAvailableTaskTracksWork on the repository dispatcher; that call switches to the local
 * data source's dispatcher for the cache lookup, and isNotificable is only passed through.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.fetchPlayableTracksWork(
    taskId: String,
    tracks: List<TaskTrack>,
    isFromUser: Boolean,
    isNotificable: Boolean
): List<TaskTrack>? = withContext(dispatcher) {
    fetchAvailableTaskTracksWork(tracks, taskId, isFromUser, isNotificable)
}
