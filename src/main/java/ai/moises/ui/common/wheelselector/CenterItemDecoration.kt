package ai.moises.ui.common.wheelselector

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the leading and trailing edge items by [center] pixels, so the first and last real items
 * can scroll to the middle of the wheel.
 */
class CenterItemDecoration(private val center: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        when (position) {
            0 -> outRect.left = center
            lastPosition -> outRect.right = center
        }
    }
}
