/*
 * Handles a tap on a recent search: passes the holder's fragment and the item to
 * SearchFragment.handleTaskStatus, then logs a search-success event.
 */
package ai.moises.ui.searchtask

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.SearchSuccessEvent
import ai.moises.ui.songslist.TaskItem

class RecentSearchedClickHandler(
    private val holder: SearchFragmentHolder,
) : Function1<TaskItem, Unit> {

    override fun invoke(item: TaskItem) {
        SearchFragment.handleTaskStatus(holder.fragment, item)
        AnalyticsManager.register(SearchSuccessEvent.SEARCH_SUCCESS)
    }
}
