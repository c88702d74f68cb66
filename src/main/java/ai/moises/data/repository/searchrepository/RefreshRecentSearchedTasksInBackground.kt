package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes this uuid's recent searches on Dispatchers.IO; the caller suspends until it completes.
 */
internal suspend fun refreshRecentSearchedTasksInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
) {
    withContext(Dispatchers.IO) {
        refreshRecentSearchedTasksLocal(searchLocalDataSource, uuid)
    }
}
