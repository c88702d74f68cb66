/*
 * Gives every RecyclerView item spacing below it, adds spacing above every item except the first,
 * and keeps left and right offsets at 0.
 */
package ai.moises.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
/**
 * Custom implementation of ItemDecoration with spacing
 *
 * @param spacing the top and bottom spacing
 */
class SpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = 0

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Consecutive items end up 2 × spacing apart, while the list's first item stays flush at
        // the top.
        if (position != 0) rect.top = spacing
        rect.left = horizontalSpacing
        rect.right = horizontalSpacing
        rect.bottom = spacing
    }
}
