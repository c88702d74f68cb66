/*
 * Mirrors the current user's recent searched tasks into _recentSearches as
 * RecentSearchItem.TaskItem values, kept current by the task-list interactor; returns at once
 * without a current user.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal suspend fun SearchViewModel.setupRecentSearchesListenerCoroutine() {
    val user = userRepository.getCurrentUser() ?: return
    val userUuid = user.uuid
    val recentSearchesFlow = searchRepository.getRecentSearchesByUUID(userUuid)

    // The recent-search task flow is wrapped in a one-element flow of flows before it is handed
    // over.
    getUpdatedTasksInteractor.createTaskListFlow(flowOf(recentSearchesFlow.map { it.searchedTask }))
        .map { tasks -> tasks.map(RecentSearchItem::TaskItem) }
        .collectLatest { _recentSearches.value = it }
}
