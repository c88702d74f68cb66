package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.Dispatchers
import ai.moises.data.model.Task
import kotlinx.coroutines.withContext

/**
 * Runs the local insert on dispatcher Dispatchers.IO; the caller suspends until it finishes.
 */
internal suspend fun addRecentSearchedTaskInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
    task: Task,
) {
    withContext(Dispatchers.IO) {
        addRecentSearchedTaskLocal(searchLocalDataSource, uuid, task)
    }
}
