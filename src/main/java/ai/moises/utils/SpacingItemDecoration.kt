package ai.moises.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import q5.W_2
import q5.k0

/**
 * Custom implementation of ItemDecoration with spacing
 *
 * @param spacing the top and bottom spacing
 */
class SpacingItemDecoration(
    private val spacing: Int
) : W_2() {

    private val horizontalSpacing = 0

    override fun f(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: k0
    ) {
        val position = RecyclerView.O(view)
        // Only position 0 has no top offset. Example: with spacing 8, neighbouring items are 16
        // apart.
        if (position != 0) rect.top = spacing
        // Horizontal insets are always zero, whatever spacing is.
        rect.left = horizontalSpacing
        rect.right = horizontalSpacing
        rect.bottom = spacing
    }
}
