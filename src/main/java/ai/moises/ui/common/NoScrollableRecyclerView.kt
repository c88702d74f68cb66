/*
 * RecyclerView that never scrolls. Scrollbars, nested scrolling and overscroll effects are
 * disabled, touches go to a ConsumeTouchListener, and both scroll checks always report false.
 */
package ai.moises.ui.common

import app.tasks.ConsumeTouchListener

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class NoScrollableRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, NO_FLAGS) {

    init {
        this.isHorizontalScrollBarEnabled = false
        this.isVerticalScrollBarEnabled = false
        this.isNestedScrollingEnabled = false
        this.overScrollMode = OVER_SCROLL_NEVER
        this.setOnTouchListener(ConsumeTouchListener(2))
    }

    /**
     * Returning false for every direction makes callers treat the list as unscrollable.
     */
    override fun canScrollVertically(direction: Int): Boolean = false

    override fun canScrollHorizontally(direction: Int): Boolean = false

    companion object {

        const val NO_FLAGS = 0
    }

}
