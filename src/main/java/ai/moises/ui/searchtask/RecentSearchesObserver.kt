/*
 * Pushes each new recent-searches list into the recent searches list's differ. Nothing happens
 * when that list's adapter is not a RecentSearchAdapter.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem

internal class RecentSearchesObserver(
    private val fragment: SearchFragment,
) : (List<RecentSearchItem>?) -> Unit {

    override fun invoke(recentSearches: List<RecentSearchItem>?) {
        val binding = fragment.binding
        val adapter =
            binding.recentSearchesList.adapter as? RecentSearchAdapter
        adapter?.run { differ.submitList(recentSearches, null) }
    }
}
