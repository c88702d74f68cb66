package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

/**
 * Removes only the entry matching taskId for this uuid, on dispatcher P_2.c.
 */
internal suspend fun removeRecentSearchedTaskInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
    taskId: String,
) {
    withContext(P_2.c) {
        removeRecentSearchedTaskLocal(searchLocalDataSource, uuid, taskId)
    }
}
