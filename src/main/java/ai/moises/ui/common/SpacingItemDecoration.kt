/*
 * Adds one vertical gap around RecyclerView items and zero horizontal offset. Views whose tag
 * equals customSpacingTag get no vertical gap.
 */
package ai.moises.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val customSpacingTag: String?
) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    private val horizontalSpacing: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        // The null check stops views with no tag from matching a null customSpacingTag.
        val isCustomSpaced = customSpacingTag != null && view.tag == customSpacingTag
        // Tagged views get neither top nor bottom spacing; top is also skipped for the first
        // adapter position.
        if (parent.getChildAdapterPosition(view) != 0 && !isCustomSpaced) {
            // Gaps add up: with verticalSpacing 8, two ordinary neighbours are 16 px apart. The
            // first item gets a bottom gap only.
            outRect.top = verticalSpacing
        }
        if (!isCustomSpaced) {
            outRect.bottom = verticalSpacing
        }
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
    }
}
