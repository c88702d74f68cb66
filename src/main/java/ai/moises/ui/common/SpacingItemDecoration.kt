package ai.moises.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val customSpacingTag: String?
) : q5.W_2() {
    private val horizontalSpacing: Int = 0

    override fun f(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: q5.k0
    ) {
        val isCustomSpaced = customSpacingTag != null && view.tag == customSpacingTag
        // Tagged views get neither top nor bottom spacing; top is also skipped when RecyclerView.O
        // returns 0.
        if (RecyclerView.O(view) != 0 && !isCustomSpaced) {
            outRect.top = verticalSpacing
        }
        if (!isCustomSpaced) {
            outRect.bottom = verticalSpacing
        }
        // Horizontal insets are always 0.
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
    }
}
