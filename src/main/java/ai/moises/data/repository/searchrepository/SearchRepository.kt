/*
 * Declares the remote task search and the recent searched tasks kept for each search session id.
 */
package ai.moises.data.repository.searchrepository

import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.model.Task
import kotlinx.coroutines.flow.StateFlow

/**
 * The library search: remote task search and the recent searches of a search session.
 */
interface SearchRepository {
    /**
     * Typed only as Any, so callers must cast what it holds.
     */
    val recentSearchesFlow: StateFlow<Any>
    /**
     * The search text may be null.
     */
    suspend fun searchTasks(searchText: String?): InMemoryFlowAdapter
    suspend fun getRecentSearchesByUUID(sessionUUID: String): List<LocalSearchedTask>
    suspend fun addRecentSearchedTask(sessionUUID: String, task: Task): Unit
    suspend fun refreshRecentSearchedTasks(sessionUUID: String): Unit
    suspend fun removeAllRecentSearchedTasks(sessionUUID: String): Unit
    suspend fun removeRecentSearchedTask(sessionUUID: String, taskUUID: String): Unit
}
