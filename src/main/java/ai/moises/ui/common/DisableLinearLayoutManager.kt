/*
 * A LinearLayoutManager, horizontal by default and never reversed, whose scrolling can be turned
 * off through canScroll.
 */
package ai.moises.ui.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DisableLinearLayoutManager(context: Context, orientation: Int = RecyclerView.HORIZONTAL) :
    LinearLayoutManager(context, orientation, false) {

    /**
     * This is read on every call, so while it is false both axes report no scrolling and
     * scrollToPositionWithOffset does nothing.
     */
    var canScroll: Boolean = true

    final override fun canScrollHorizontally() = canScroll && super.canScrollHorizontally()

    final override fun canScrollVertically() = canScroll && super.canScrollVertically()

    final override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        if (canScroll) {
            super.scrollToPositionWithOffset(position, offset)
        }
    }
}
