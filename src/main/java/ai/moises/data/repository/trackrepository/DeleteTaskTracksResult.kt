/*
 * Deletes a task's local tracks on the local data source's dispatcher and returns any thrown
 * failure as a Result.
 */
package ai.moises.data.repository.trackrepository

import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.deleteTaskTracksResult(taskId: String) = runCatching {
    withContext(localDataSource.dispatcher) {
        localDataSource.deleteTaskTracks(taskId)
    }
}
