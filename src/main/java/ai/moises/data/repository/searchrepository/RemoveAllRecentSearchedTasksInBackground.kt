package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

/**
 * Clears every recent search for this uuid on P_2.c and suspends until done.
 */
internal suspend fun removeAllRecentSearchedTasksInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
) {
    withContext(P_2.c) {
        removeAllRecentSearchedTasksLocal(searchLocalDataSource, uuid)
    }
}
