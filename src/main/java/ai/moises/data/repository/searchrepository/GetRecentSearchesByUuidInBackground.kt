package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.P_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Gets the recent-searches flow for this uuid on P_2.c; the flow is not collected here.
 */
internal suspend fun getRecentSearchesByUuidInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
): Flow<*> {
    return withContext(P_2.c) {
        getRecentSearchesByUuidLocal(searchLocalDataSource, uuid)
    }
}
