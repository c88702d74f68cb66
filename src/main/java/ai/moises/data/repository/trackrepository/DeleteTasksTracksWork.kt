/*
 * Deletes the tracks of each task concurrently and returns one Result per id, in input order; a
 * failure stays inside its own Result and does not cancel the other deletions.
 */
package ai.moises.data.repository.trackrepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun TrackRepositoryImpl.deleteTasksTracksWork(tasksIds: Array<String>): List<Result<Unit>> =
    coroutineScope {
        tasksIds.map { async { deleteTaskTracksResult(it) } }.awaitAll()
    }
