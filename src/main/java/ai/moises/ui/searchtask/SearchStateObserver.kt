/*
 * Maps each search session state to the child views that should be shown and sends search
 * analytics. Active shows recent searches, stopped shows the loading list, and paused logs a
 * success. A failure shows a no-results, lost-connection or generic error view, chosen by the
 * exception type. Null and any other state are ignored.
 */
package ai.moises.ui.searchtask

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.SearchResultEvent
import ai.moises.analytics.SearchSuccessTrackedEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.exception.LostConnectionException
import ai.moises.exception.NoResultsException
import ai.moises.extension.forEachConstraintSet

internal class SearchStateObserver(
    private val fragment: SearchFragment
) : (SessionState?) -> Unit {

    override fun invoke(sessionState: SessionState?) {
        when (sessionState) {
            ActiveSession -> {
                fragment.run {
                    // Passes 0 instead of a child id, then forces the recent searches list visible
                    // in the root's constraint sets through ShowRecentSearchesConstraintSetAction.
                    setVisibleChildIds(0)
                    binding.run {
                        root.forEachConstraintSet(ShowRecentSearchesConstraintSetAction(fragment))
                    }
                }
            }
            StoppedSession -> fragment.run {
                setVisibleChildIds(binding.tasksLoadingList.id)
                hideRecentSearches()
            }
            PausedSession -> {
                // The success event is logged only when the query is non-blank, so null or
                // whitespace-only text logs nothing.
                if (fragment.binding.searchBar.text
                        ?.toString()?.takeIf(String::isNotBlank) != null
                ) {
                    AnalyticsManager.register(SearchSuccessTrackedEvent)
                }
            }
            is DataFailed -> when (sessionState.exception) {
                is NoResultsException -> fragment.run {
                    // Displays the current search query.
                    binding.searchBar.text?.toString()?.let {
                        binding.noResultsMessage.setQuery(it)
                        // With newPlusButtonFlow only the message is shown. Otherwise the
                        // animation is cancelled, f is called on it, and it is shown together with
                        // the message.
                        if (viewModel.newPlusButtonFlow) {
                            setVisibleChildIds(binding.noResultsMessage.id)
                        } else {
                            binding.animationView.cancelAnimation()
                            binding.animationView.f()
                            setVisibleChildIds(binding.noResultsMessage.id, binding.animationView.id)
                        }
                        hideRecentSearches()
                    }
                    // The not-found event is sent only for a non-blank query, which is stored as
                    // the query parameter. A blank query still gets the message above.
                    binding.searchBar.text?.toString()?.takeIf(String::isNotBlank)?.let {
                        val event: AnalyticsEvent = SearchResultEvent("search_results_not_found", 11)
                        event.params.putString("query", it)
                        AnalyticsManager.register(event)
                    }
                }
                is LostConnectionException -> fragment.run {
                    setVisibleChildIds(binding.lostConnectionMessage.id)
                    hideRecentSearches()
                    // Clearing the adapter means no older results remain behind the
                    // lost-connection message.
                    searchAdapter?.submitList(null)
                }
                else -> fragment.run {
                    // Unlike the lost-connection case, this branch does not call
                    // hideRecentSearches.
                    setVisibleChildIds(binding.errorMessage.id)
                    searchAdapter?.submitList(null)
                }
            }
            else -> Unit
        }
    }
}
