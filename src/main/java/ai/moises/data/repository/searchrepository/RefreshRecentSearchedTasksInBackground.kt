package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

/**
 * Refreshes this uuid's recent searches on P_2.c; the caller suspends until it completes.
 */
internal suspend fun refreshRecentSearchedTasksInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
) {
    withContext(P_2.c) {
        refreshRecentSearchedTasksLocal(searchLocalDataSource, uuid)
    }
}
