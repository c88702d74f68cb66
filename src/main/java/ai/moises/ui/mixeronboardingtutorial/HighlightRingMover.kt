/*
 * Centres the highlight container over the target of the step at position. It prefers the current
 * on-screen rect of the step's view id and falls back to the stored rect. With neither rect, or
 * with no step at position, the container does not move.
 */
package ai.moises.ui.mixeronboardingtutorial

import ai.moises.extension.visibleRectOnScreen
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

internal class HighlightRingMover(
    val fragment: OnboardingTutorialFragment, val position: Int, val layout: ConstraintLayout
) : (Fragment) -> Unit {

    override fun invoke(host: Fragment) {
        val data = fragment.steps?.getOrNull(position) ?: return
        val rect = if (data.highlightData.viewId != null) {
            val rectByView = host.activity?.findViewById<View>(data.highlightData.viewId)
                ?.visibleRectOnScreen(false)
            rectByView ?: data.highlightData.rect
        } else {
            data.highlightData.rect
        }
        rect?.let {
            // E.g. rect left 100, width 40 and container width 60 give x = 100 + 20 - 30 = 90.
            layout.x = it.left + it.width() / 2.0f - layout.measuredWidth / 2.0f
            layout.y = it.top + it.height() / 2.0f - layout.measuredHeight / 2.0f
        }
    }
}
