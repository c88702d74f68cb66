package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears every recent search for this uuid on Dispatchers.IO and suspends until done.
 */
internal suspend fun removeAllRecentSearchedTasksInBackground(
    searchLocalDataSource: SearchRepositoryDependencies,
    uuid: String,
) {
    withContext(Dispatchers.IO) {
        removeAllRecentSearchedTasksLocal(searchLocalDataSource, uuid)
    }
}
