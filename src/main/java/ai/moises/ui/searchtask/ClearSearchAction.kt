/*
 * Empties the search bar, reached through the fragment's view binding, by setting its text to
 * null.
 */
package ai.moises.ui.searchtask

import ai.moises.ui.common.SearchBarView

internal class ClearSearchAction(
    private val searchFragment: SearchFragment
) : Function0<Unit> {
    override fun invoke() {
        val searchBar: SearchBarView = searchFragment.viewBinding.searchBar
        searchBar.setText(null)
    }
}
