/*
 * Shows the more-options sheet for a task in the given fragment's child fragment manager. It opens
 * no second sheet while one with the same tag is already present.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.Task
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.songmoreoptions.SongMoreOptionsFragment
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal class SongMoreOptionsAction(
    private val task: Task,
    private val searchFragment: SearchFragment
) : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        // Returns without showing anything when no child fragment manager is obtained.
        val fm = it.getChildFragmentManagerOrNull() ?: return
        val recentSearches: BottomFadeRecyclerView = searchFragment.viewBinding.recentSearchesList
        // The offload option is offered only while the recent searches list is not visible. While
        // that list is showing, ARG_SHOW_OFFLOAD is false.
        val showOffload = recentSearches.visibility != View.VISIBLE
        fm.findFragmentByTag("ai.moises.ui.songmoreoptions") ?: run {
            val songMoreOptionsFragment = SongMoreOptionsFragment()
            songMoreOptionsFragment.arguments = bundleOf("ARG_TASK" to task, "ARG_SHOW_OFFLOAD" to showOffload)
            songMoreOptionsFragment.show(fm, "ai.moises.ui.songmoreoptions")
        }
    }
}
