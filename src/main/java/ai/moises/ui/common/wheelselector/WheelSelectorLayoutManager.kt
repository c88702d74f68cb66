/*
 * Horizontal linear layout manager that makes sticks near the center look largest. After every
 * horizontal scroll and every scroll-state change, it scales each visible stickView vertically and
 * fades its outer stroke layer according to its distance from the center. Smooth scrolls to a
 * position use a scroller with a fixed, slow speed per pixel. On each scroll-state change, every
 * visible child's enabled flag is also set from itemsEnabled.
 */
package ai.moises.ui.common.wheelselector

import ai.moises.R
import ai.moises.extension.visibleChildren
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

internal class WheelSelectorLayoutManager(
    min: Float,
    max: Float,
    falloff: Float
) : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {
    private val scaleEnabled = true
    /**
     * This is the extra scale at the center, relative to max: with min 1 and max 2 it is 0.5, so
     * the centered stick scales to 1.5. A max of zero gives a non-finite value, which falls back
     * to 0 and turns scaling off.
     */
    private val scaleRange = ((max - min) / max).takeIf { it.isFinite() } ?: 0f
    private val falloffDistance = falloff
    private val flingVelocity = 250f

    var itemsEnabled = true

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = WheelSelectorSmoothScroller(recyclerView?.context).also {
            it.targetPosition = position
        }
        startSmoothScroll(scroller)
    }

    fun updateItemScales() {
        val centerX = width / 2f
        visibleChildren().forEach { view ->
            val button: View = view.findViewById<View>(R.id.stickView) ?: return@forEach
            val (scale, factor) = if (scaleEnabled) {
                val childCenterX = (getDecoratedLeft(view) + getDecoratedRight(view)) / 2f
                val distanceFromCenter = abs(centerX - childCenterX)
                // Distances beyond falloffDistance clamp to a ratio of 1. With a falloff of 100, a
                // child 40 px off center gives 0.4.
                val ratioToFalloff = distanceFromCenter.coerceAtMost(falloffDistance) / falloffDistance
                // If the current view is in the middle of the recycler view, this will result in a
                // value of 1. The farther away from the center, this value will start progressively
                // going down to 0 until it reaches falloffDistance.
                val invertedRatio = 1 - ratioToFalloff
                val scaleValue = (1 + invertedRatio * scaleRange).takeIf { it.isFinite() } ?: 1f
                // The pair holds the scale and a closeness factor for the stroke alpha. A centered
                // stick has factor 1, so its stroke alpha is 0; a factor of 0.6 gives 255 - 153 =
                // 102.
                scaleValue to (invertedRatio.takeIf { it.isFinite() } ?: 0f)
            } else {
                1f to 0f
            }
            button.scaleY = scale
            // Putting the pivot at the bottom edge makes the stick grow upward from a fixed
            // baseline.
            button.pivotY = button.height.toFloat()

            // Sets the alpha of the outer, stroke layer drawable, which ends up looking like it scales too.
            (button.background as? LayerDrawable)?.let { it.getDrawable(it.numberOfLayers - 1) }
                ?.alpha = (255 - (factor * 255).roundToInt())
                .coerceIn(0, 255)
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // In any other orientation no horizontal scroll is consumed, and the method returns 0.
        return if (orientation == HORIZONTAL) {
            super.scrollHorizontallyBy(dx, recycler, state).also {
                updateItemScales()
            }
        } else 0
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        updateItemScales()

        itemsEnabled = itemsEnabled

        visibleChildren()
            .forEach { it.isEnabled = itemsEnabled }
    }

    private inner class WheelSelectorSmoothScroller(
        context: Context?
    ) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel: at 480 dpi, 250 / 480 is about 0.52 ms for
            // each pixel scrolled.
            return flingVelocity / displayMetrics.densityDpi
        }
    }
}
