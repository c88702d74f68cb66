package ai.moises.data.repository.searchrepository

import ai.moises.data.model.Task
import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

/**
 * Runs the local insert on dispatcher P_2.c; the caller suspends until it finishes.
 */
internal suspend fun addRecentSearchedTaskInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
    task: Task,
) {
    withContext(P_2.c) {
        addRecentSearchedTaskLocal(searchLocalDataSource, uuid, task)
    }
}
