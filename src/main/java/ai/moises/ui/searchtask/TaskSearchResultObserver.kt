/*
 * Submits each search result to the fragment's search adapter, if there is one. It switches the
 * screen to the results list only when a non-empty result arrives while that list is not visible.
 */
package ai.moises.ui.searchtask

import ai.moises.extension.ViewRunnable
import ai.moises.ui.songslist.TaskItem
import android.view.View

internal class TaskSearchResultObserver(
    private val fragment: SearchFragment,
) : (List<TaskItem>?) -> Unit {
    override fun invoke(taskSearchResult: List<TaskItem>?) {
        fragment.searchAdapter?.run {
            submitList(taskSearchResult)
            val view: View = fragment.binding.tasksSearchResultList
            view.postDelayed(ViewRunnable(0, view), 100)
        }
        // A null or empty result leaves the shown child as it is, so a no-results or error view
        // stays on screen.
        if (fragment.binding.tasksSearchResultList.visibility != View.VISIBLE && taskSearchResult != null && taskSearchResult.isNotEmpty()) {
            fragment.setVisibleChildIds(fragment.binding.tasksSearchResultList.id)
            fragment.hideRecentSearches()
        }
    }
}
