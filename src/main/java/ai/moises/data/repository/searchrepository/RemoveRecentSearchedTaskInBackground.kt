package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes only the entry matching taskId for this uuid, on dispatcher Dispatchers.IO.
 */
internal suspend fun removeRecentSearchedTaskInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
    taskId: String,
) {
    withContext(Dispatchers.IO) {
        removeRecentSearchedTaskLocal(searchLocalDataSource, uuid, taskId)
    }
}
