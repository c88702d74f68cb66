/*
 * Routes task clicks from the search results list to the search fragment.
 */
package ai.moises.ui.searchtask

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.SearchClickResultsEvent
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.ui.home.adapters.TasksAdapterBase
import ai.moises.ui.songslist.TaskItem

public class SearchTaskItemListener(
  public val searchFragment: SearchFragment
) : TasksAdapterBase() {
  public override fun onTaskPrimaryClick(taskItem: TaskItem): Unit {
    // Status handling runs first, then the task is recorded as the selected song and the results
    // click is logged.
    SearchFragment.handleTaskStatus(searchFragment, taskItem)
    searchFragment.viewModel.selectedSong = taskItem
    AnalyticsManager.register(SearchClickResultsEvent.SEARCH_CLICK_RESULTS)
  }

  public override fun onTaskSecondaryClick(taskItem: TaskItem): Unit {
    with(searchFragment) {
      hideKeyboard()
      // The keyboard is hidden at once, while the options action is deferred until the fragment is
      // resumed.
      doWhenFragmentResumed(SongMoreOptionsAction(taskItem.`task`, searchFragment))
    }
  }
}
