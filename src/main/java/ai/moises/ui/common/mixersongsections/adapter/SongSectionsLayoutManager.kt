/*
 * A linear layout manager, horizontal by default, whose smooth scroll picks a speed value from how
 * far the target sits from the visible items and hands it to a ScaledDensityHelper scroller.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.ui.common.ScaledDensityHelper
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
/**
 * A [LinearLayoutManager] that overrides smooth scrolling
 * to provide faster scrolling when the target item is far from the visible range.
 */
class SongSectionsLayoutManager(
    context: Context,
    orientation: Int = HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout
) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val firstVisibleItem = findFirstVisibleItemPosition()
        val lastVisibleItem = findLastVisibleItemPosition()

        // A visible target gives 250f, a target more than two items beyond either visible edge
        // gives 25f, and one or two items away gives 100f. Example: with items 3..7 visible,
        // target 9 gives 100f and target 10 gives 25f.
        val speed = if (position in firstVisibleItem..lastVisibleItem) {
            250f
        } else if (
            position > lastVisibleItem + 2 ||
            position < firstVisibleItem - 2
        ) {
            25f
        } else {
            100f
        }

        val smoothScroller: LinearSmoothScroller = ScaledDensityHelper(recyclerView?.context, speed)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
