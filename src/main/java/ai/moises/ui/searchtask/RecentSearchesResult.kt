package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem
import ai.moises.ui.songslist.TaskItem
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The recent searches' task items: what the empty search shows. */
internal class RecentSearchesResult(val taskItems: List<TaskItem>)

/**
 * The recent searches as setupRecentSearchesListenerCoroutine loads them, each time they change;
 * null until they are loaded.
 */
internal fun SearchViewModel.getRecentSearchesWithDeletionFlagInteractor(): Flow<RecentSearchesResult?> =
    recentSearchesView.asFlow().map { items ->
        items?.let { RecentSearchesResult(it.filterIsInstance<RecentSearchItem.TaskItem>().map { item -> item.taskItem }) }
    }

/**
 * The result as it is: no user means no recent searches are loaded (the listener returns first),
 * and the landing screen is opened by MainActivity's auth state, not from here.
 */
internal fun RecentSearchesResult?.orNavigateToLanding(): RecentSearchesResult? = this
