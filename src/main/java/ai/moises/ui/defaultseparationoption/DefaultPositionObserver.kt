/*
 * Pushes a nullable default position into the track list adapter, clearing the selection on null
 * and otherwise also bringing that row into view.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.extension.scrollToPositionIfHidden
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter

internal class DefaultPositionObserver(
    private val fragment: DefaultSeparationOptionFragment,
) : (Int?) -> Unit {
    override fun invoke(position: Int?) {
        val recyclerView = fragment.viewBinding.recyclerView
        (recyclerView.adapter as SelectTracksAdapter).setSelectedPosition(position)
        // Scrolling is skipped for null because there is no row to show.
        if (position != null) {
            (fragment.viewBinding.recyclerView).scrollToPositionIfHidden(position)
        }
    }
}
