package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.ui.common.ScaledDensityHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
/**
 * A [LinearLayoutManager] that overrides smooth scrolling
 * to provide faster scrolling when the target item is far from the visible range.
 */
class SongSectionsLayoutManager(
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(
    orientation,
    reverseLayout
) {
    /**
     * Speed depends on distance from the visible range, and far targets get the smallest value.
     * Example with 10..15 visible: target 12 gives 250, target 17 gives 100, target 20 gives 25.
     */
    override fun C0(recyclerView: RecyclerView?, position: Int) {
        val firstVisibleItem = Q0()
        val lastVisibleItem = S0()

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
        smoothScroller.a = position
        D0(smoothScroller)
    }
}
