/*
 * Takes a q_2 instance and looks up, through j, the entry for the recent searches list's view id.
 * It then sets that entry's c.b to View.GONE.
 */
package ai.moises.ui.searchtask

import ai.moises.ui.common.BottomFadeRecyclerView
import android.view.View
import h3.q_2

internal class HideRecentSearchesAction(
    private val searchFragment: SearchFragment
) : Function1<q_2, Unit> {
    override fun invoke(it: q_2) {
        val recentSearchesList: BottomFadeRecyclerView = searchFragment.viewBinding.recentSearchesList
        val recentSearchesConstraint = it.j(recentSearchesList.id)
        recentSearchesConstraint.c.b = View.GONE
    }
}
