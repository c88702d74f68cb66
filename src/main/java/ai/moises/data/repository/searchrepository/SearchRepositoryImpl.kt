/*
 * Runs track search and recent-search storage on the IO dispatcher and mirrors the recent-search
 * list into a StateFlow. Search is passed straight to the remote source. Every recent-search
 * change goes to the local source first, and only after that is the new list pushed into the
 * shared state. Observers of recentSearchesFlow therefore see changes only after add, refresh or
 * remove has run.
 */
package ai.moises.data.repository.searchrepository

import ai.moises.data.ActiveSession
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

internal class SearchRepositoryImpl(
    private val searchRemoteDataSource: SearchRemoteDataSource,
    private val searchLocalDataSource: SearchRepositoryDependencies,
) : SearchRepository {

    /**
     * The state starts as ActiveSession.instance rather than a list, which is why it is typed Any.
     * Collectors get this non-list value until the first add, refresh or remove.
     */
    private val recentSearchesState: MutableStateFlow<Any> = MutableStateFlow(ActiveSession.instance)

    override val recentSearchesFlow: StateFlow<Any> = recentSearchesState

    override suspend fun searchTasks(searchText: String?): InMemoryFlowAdapter =
        withContext(Dispatchers.IO) {
            searchRemoteDataSource.searchTracks(searchText)
        }


    override suspend fun getRecentSearchesByUUID(sessionUUID: String): List<LocalSearchedTask> =
        withContext(Dispatchers.IO) {
            searchLocalDataSource.getRecentSearchesByUUID(sessionUUID)
        }

    override suspend fun addRecentSearchedTask(sessionUUID: String, task: Task): Unit =
        withContext(Dispatchers.IO) {
            // The state is updated only when the local add returns a non-null list; a null result
            // leaves the previous value in place.
            searchLocalDataSource.addRecentSearchedTask(
                sessionUUID = sessionUUID,
                task = task,
            )?.let { recentSearches ->
                recentSearchesState.value = recentSearches
            }
        }

    override suspend fun refreshRecentSearchedTasks(sessionUUID: String): Unit =
        withContext(Dispatchers.IO) {
            // Refresh always publishes whatever the local source returns, including an empty list.
            searchLocalDataSource.getRecentSearchesByUUID(sessionUUID).let { recentSearches ->
                recentSearchesState.value = recentSearches
            }
        }

    override suspend fun removeAllRecentSearchedTasks(sessionUUID: String): Unit =
        withContext(Dispatchers.IO) {
            searchLocalDataSource.removeRecentSearchedTaskByUUID(sessionUUID, null)
            // The state is set to an empty list directly instead of being re-read from the local
            // source.
            recentSearchesState.value = emptyList<LocalSearchedTask>()
        }

    override suspend fun removeRecentSearchedTask(sessionUUID: String, taskUUID: String): Unit =
        withContext(Dispatchers.IO) {
            val currentSearches = searchLocalDataSource.getRecentSearchesByUUID(sessionUUID)

            // Only entries matching both the session and the task id are dropped. For example,
            // three stored entries with one match leave two.
            val newSearches =
                currentSearches.filterNot { it.searchSessionUUID == sessionUUID &&
                        it.searchedTask.taskId == taskUUID
                }

            // Nothing matched, so there is nothing to remove
            if (currentSearches.size == newSearches.size) {
                return@withContext
            }

            searchLocalDataSource.removeRecentSearchedTaskByUUID(
                userUUID = sessionUUID,
                taskUUID = taskUUID,
            )
            // The list filtered before the delete is published, so the local source is not read a
            // second time.
            recentSearchesState.value = newSearches
        }
}
