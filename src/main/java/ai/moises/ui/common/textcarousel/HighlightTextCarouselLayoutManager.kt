package ai.moises.ui.common.textcarousel

import ai.moises.ui.common.ScaledDensityHelper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * Horizontal, non-reversed manager that scales and fades TextView children by their distance from
 * the centre.
 */
internal class HighlightTextCarouselLayoutManager(
    private val scaleAmount: Float,
) : LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {

    internal var scalingEnabled = true
    private val falloffFactor = 0.1F

    // Scroll speed depends on how far the target position is
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int,
    ) {
        // Counts the positions between the target and the larger of the first and last visible positions.
        val diff = abs(max(findFirstVisibleItemPosition(), findLastVisibleItemPosition()) - position)

        val selectedScrollDuration =
            when {
                // Duration given to ScaledDensityHelper: 250 for diff 0–1, 100 up to 19 positions
                // away, and 10 beyond. So long jumps get the smallest value.
                diff < 2 -> 250f
                diff < 20 -> 100f
                else -> 10f
            }

        val linearSmoothScroller =
            ScaledDensityHelper(
                recyclerView?.context,
                selectedScrollDuration,
            ).apply {
                targetPosition = position
            }

        startSmoothScroll(linearSmoothScroller)

        // Scales are refreshed here as well as on every scroll.
        updateItemScales()
    }

    fun updateItemScales() {
        // d is 10% of the half-width. With a width of 1000, the centre is 500 and d = 50. A child centred
        // at 525 with scaleAmount 0.5 gets 1.5 - 25 * 0.5 / 50 = 1.25. Beyond 50 from the centre,
        // the scale is 1.
        val mRecyclerViewCenterX = (width / 2.0f)
        val d = mRecyclerViewCenterX * falloffFactor

        val screenCenter = width / 2

        val childCount = this.childCount

        for (index in 0 until childCount) {
            val child = getChildAt(index) as View
            var scale = 1 + scaleAmount
            if (scalingEnabled) {
                val childCenter =
                    (getDecoratedLeft(child)
                        + getDecoratedRight(child)) / 2.0f
                val diff = d.coerceAtMost(abs(mRecyclerViewCenterX - childCenter))

                scale -= diff * scaleAmount / d
                // With a width of 0, d is 0 and the expression becomes 0/0. The result falls back to full
                // scale.
                if (scale.isNaN()) {
                    scale = 1 + scaleAmount
                }
            }
            val width = child.width

            // Integer divisions. With width 320 and a list width of 1000, extremes = 510. A child centred at
            // 510 gets alpha 1, and one centred at 255 gets 0.5.
            val extremes = ((width / 32) + screenCenter).toFloat()
            val alpha = 1f - (abs(extremes - (child.x + width / 2)) / extremes)

            (child as? TextView)?.apply {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        // When the orientation is not HORIZONTAL, 0 is returned and scales are not refreshed.
        val scrolled =
            if (this.orientation == HORIZONTAL) {
                super.scrollHorizontallyBy(dx, recycler, state).also {
                    updateItemScales()
                }
            } else {
                0
            }
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        updateItemScales()
    }
}
