package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Gets the recent-searches flow for this uuid on Dispatchers.IO; the flow is not collected here.
 */
internal suspend fun getRecentSearchesByUuidInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
): Flow<*> {
    return withContext(Dispatchers.IO) {
        getRecentSearchesByUuidLocal(searchLocalDataSource, uuid)
    }
}
