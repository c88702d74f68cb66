/*
 * Watches scroll-state changes on a list and asks a playback control to reset when the user nears
 * the end. It uses the layout manager's child count, total item count and first visible position.
 */
package ai.moises.extension

import ai.moises.ui.common.PlaybackControl
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
/**
 * An [RecyclerView.OnScrollListener] that requests a [PlaybackControl.reset] when the scroll state changes
 * and the list is within 50 items of its end.
 */
class RecyclerScrollListener(
    private val pageCallback: PlaybackControl
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        // With a null layout manager, all counts are 0, so 0 + 0 + 50 >= 0 always holds and only
        // the control's state decides.
        val visibleItemCount = layoutManager?.childCount ?: 0
        val totalItemCount = layoutManager?.itemCount ?: 0
        // For layout managers other than linear ones, the first position counts as 0, so only the
        // visible count and the 50-item margin apply.
        val pastVisibleItem = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> 0
        }
        // Example: 10 visible items from position 45 out of 100 give 10 + 45 + 50 = 105 >= 100.
        // The reset runs if the control is enabled and not ready.
        if (pageCallback.isEnabled()
            && !pageCallback.isReady()
            && (visibleItemCount + pastVisibleItem + 50) >= totalItemCount
        ) pageCallback.reset()
    }
}
