/*
 * Handles each search state: an empty query on page 0 shows the recent searches, and any other
 * state runs a search; a newer state cancels unfinished handling.
 */
package ai.moises.ui.searchtask

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun SearchViewModel.setupSearchStateListenerCoroutine() {
searchTasksEngine.searchStateFlow.collectLatest { newState ->
if (newState.query.isEmpty() && newState.page == 0) {
searchTasksEngine.emitSuccess(
getRecentSearchesWithDeletionFlagInteractor().mapNotNull {
it.orNavigateToLanding()?.taskItems
}.first()
)
} else {
searchTasks(newState)
}
}
}
