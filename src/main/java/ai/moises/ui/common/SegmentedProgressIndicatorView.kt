/*
 * Shows progress as a horizontal row of equal-width LinearProgressIndicator segments. Callers set
 * the colors first, then call setProgressIndicatorsSize to create the segments, then drive them
 * with updateProgress. The colors are copied into each indicator when it is created, so later
 * color changes do not restyle existing segments. Segments are looked up again by filtering child
 * views for LinearProgressIndicator, so any other children are ignored when indexing.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import ai.moises.extension.getChildrenList
import app.accessibility.AttributeApplier
import rounding.RoundingUtils

class SegmentedProgressIndicatorView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    private var indicatorColor: Int = Color.WHITE

    private var trackColor: Int = Color.RED

    init {
        this.orientation = LinearLayoutCompat.HORIZONTAL
        AttributeApplier(13, this).applyAttributes(attrs)
    }

    /**
     * Segments before activeIndex are filled to max, and the active and later ones are emptied;
     * for example, activeIndex 2 of 4 gives full, full, 0, 0.
     */
    private fun setupInitialState(activeIndex: Int) {
        this.getChildrenList().filterIsInstance<LinearProgressIndicator>().forEachIndexed { index, indicator ->
            indicator.progress = if (index < activeIndex) indicator.max else 0
        }
    }

    fun updateProgress(activeIndex: Int, progress: Float) {
        // Zero progress resets every segment through setupInitialState; any other value changes
        // only the active segment.
        if (progress == 0F) {
            setupInitialState(activeIndex)
            return
        }

        val activeIndicator =
            this.getChildrenList().filterIsInstance<LinearProgressIndicator>()[activeIndex]
        // progress is a fraction of max: with max 100 and progress 0.37, the segment gets
        // RoundingUtils.round(37.0). An activeIndex outside the segment list throws from the list
        // lookup.
        activeIndicator.progress = RoundingUtils.round(activeIndicator.max * progress)
    }

    fun setIndicatorColor(@ColorInt color: Int) {
        indicatorColor = color
    }

    fun setProgressIndicatorsSize(segmentsSize: Int) {
        // Appends segmentsSize new indicators without removing existing ones. A width of 0 with
        // weight 1 shares the width equally, and every segment except the last gets a gap at its
        // end.
        repeat(segmentsSize) { progressIndicatorIndex ->
            val layoutParams = LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                weight = 1F
                if (progressIndicatorIndex != segmentsSize - 1) {
                    marginEnd = this@SegmentedProgressIndicatorView.resources.getDimensionPixelSize(R.dimen.all_size_4)
                }
            }

            val progressIndicator = LinearProgressIndicator(context, null).apply {
                id = View.generateViewId()

                setIndicatorColor(this@SegmentedProgressIndicatorView.indicatorColor)

                this.trackColor = this@SegmentedProgressIndicatorView.trackColor

                trackThickness =
                    resources.getDimensionPixelSize(R.dimen.progressindicator_track_thickness)
                trackCornerRadius =
                    resources.getDimensionPixelSize(R.dimen.progressindicator_trackcornerradius)
            }
            addView(progressIndicator, layoutParams)
        }
    }

    fun setTrackColor(color: Int) {
        trackColor = color
    }
}
