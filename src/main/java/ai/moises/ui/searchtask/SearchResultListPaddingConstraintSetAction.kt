/*
 * Sets one view's bottom margin inside a ConstraintSet to its initial bottom margin plus the
 * combined bottom inset of system bars and IME. SearchResultListPaddingMotionListener passes it to
 * forEachConstraintSet on the root.
 */
package ai.moises.ui.searchtask

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat

internal class SearchResultListPaddingConstraintSetAction(
    private val view: View,
    private val initialMargin: Rect,
    private val windowInsets: WindowInsetsCompat,
) : (ConstraintSet) -> Unit {
    /**
     * Example: an initial bottom margin of 16 and a combined inset bottom of 48 set a bottom
     * margin of 64 on view.id.
     */
    override fun invoke(constraintSet: ConstraintSet) {
        // 15: status bars, navigation bars, caption bar and IME
        constraintSet.setMargin(
            view.id,
            ConstraintSet.BOTTOM,
            initialMargin.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
        )
    }
}
