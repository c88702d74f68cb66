/*
 * Inset handler for the motion root. It rewrites the bottom margin of the given view in the root's
 * constraint sets rather than in its layout params, so a transition does not reset it.
 */
package ai.moises.ui.searchtask

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import ai.moises.extension.forEachConstraintSet

internal class SearchResultListPaddingMotionListener(
    private val fragment: SearchFragment,
) : (View, WindowInsetsCompat, Rect, Rect) -> Unit {

    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargin: Rect
    ) {
        // A new action is built on each callback so it holds the latest insets.
        fragment.binding.root.forEachConstraintSet(
            SearchResultListPaddingConstraintSetAction(
                view,
                initialMargin,
                windowInsets
            )
        )
    }
}
