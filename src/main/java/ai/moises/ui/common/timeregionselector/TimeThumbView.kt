/*
 * Builds a draggable time marker from a bar, a circle and a minutes-seconds label shown on the
 * left or right according to timePosition. Children are looked up by hand into a binding, and a
 * missing one stops construction with a NullPointerException. setIsTouching animates the circle
 * scale and bar width between rest and dragging sizes, with each frame applied later on the view's
 * message queue. setTime writes the label text, and setupTouchListener routes touches from the
 * touch area.
 */
package ai.moises.ui.common.timeregionselector

import ai.moises.R
import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isInvisible
import ai.moises.databinding.ViewTimeThumbBinding
import kotlin.math.roundToInt
import viewutil.ViewLookup

class TimeThumbView(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs, 0) {

    enum class TimePosition { LEFT, RIGHT }

    /**
     * The layout is inflated unattached and then added, so it becomes this frame's only child.
     * This must stay above init, because the timePosition setter called there reads binding.
     */
    private val binding: ViewTimeThumbBinding = run {
        val root = LayoutInflater.from(context).inflate(R.layout.view_time_thumb, this, false)
        addView(root)
        val rootLayout = root as ConstraintLayout
        val bar = ViewLookup.findChild<View>(R.id.view_time_thumb_bar, root)
        val guideline = ViewLookup.findChild(R.id.view_time_thumb_center_guideline, root) as Guideline?
        val circle = ViewLookup.findChild<View>(R.id.view_time_thumb_circle, root)
        val timeLeft = ViewLookup.findChild(R.id.view_time_thumb_time_left, root) as ScalaUITextView?
        val timeRight = ViewLookup.findChild(R.id.view_time_thumb_time_right, root) as ScalaUITextView?
        val touchArea = ViewLookup.findChild(R.id.view_time_thumb_touch_area, root) as ConstraintLayout?
        // The first required child that is missing is reported by its resource name
        val missingId = when {
            bar == null -> R.id.view_time_thumb_bar
            guideline == null -> R.id.view_time_thumb_center_guideline
            circle == null -> R.id.view_time_thumb_circle
            timeLeft == null -> R.id.view_time_thumb_time_left
            timeRight == null -> R.id.view_time_thumb_time_right
            touchArea == null -> R.id.view_time_thumb_touch_area
            else -> return@run ViewTimeThumbBinding(rootLayout, bar, circle, timeLeft, timeRight, touchArea)
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * This is the circle's dragging scale, the ratio of two touch point sizes; for example, 16dp
     * over 24dp gives about 0.67.
     */
    private val circleScalePercentage by lazy {
        resources.getDimension(
            R.dimen.smaller_touch_point_size
        ) / resources.getDimension(R.dimen.bigger_touch_point_size)
    }
    private val barEndWidth by lazy {
        resources.getDimension(R.dimen.time_region_bar_width_end)
    }

    private val barStartWidth by lazy {
        resources.getDimension(R.dimen.time_region_bar_width_start)
    }

    private var circleAnimator: ValueAnimator? = null
    private var barAnimator: ValueAnimator? = null

    /**
     * The initializer does not run the setter, so label visibility stays as inflated until the
     * setter is called.
     */
    var timePosition: TimePosition = TimePosition.RIGHT
        set(value) {
            field = value
            binding.apply {
                (timeLeft as ScalaUITextView).isInvisible = value != TimePosition.LEFT
                (timeRight as ScalaUITextView).isInvisible = value != TimePosition.RIGHT
            }
        }

    private val circleAnimatorListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            onCircleAnimationUpdate(it)
        }
    }

    private val barAnimatorListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            onBarAnimationUpdate(it)
        }
    }

    init {
        val attrs = context.theme.obtainStyledAttributes(attrs, R.styleable.TimeThumbView, 0, 0)
        // Only the strings 0 and 1 select a side. A missing or other value keeps RIGHT and leaves
        // the labels untouched.
        when (attrs.getString(R.styleable.TimeThumbView_time_position)) {
            "0" -> timePosition = TimePosition.LEFT
            "1" -> timePosition = TimePosition.RIGHT
        }
        attrs.recycle()
    }

    fun setIsTouching(isDragging: Boolean) {
        if (isDragging) {
            // Each new animator starts from the current scale and measured width. A reversal
            // mid-animation therefore continues from where the paused one stopped instead of
            // jumping.
            circleAnimator?.pause()
            circleAnimator = startAnimator((binding.circle as View).scaleX, circleScalePercentage, circleAnimatorListener)
            barAnimator?.pause()
            barAnimator = startAnimator((binding.bar as View).measuredWidth.toFloat(), barEndWidth, barAnimatorListener)
        } else {
            circleAnimator?.pause()
            circleAnimator = startAnimator((binding.circle as View).scaleX, 1f, circleAnimatorListener)
            barAnimator?.pause()
            barAnimator = startAnimator((binding.bar as View).measuredWidth.toFloat(), barStartWidth, barAnimatorListener)
        }
    }

    fun setTime(time: Long) {
        // Both labels get the same text, and timePosition decides which one is seen.
        val formattedTime = time.formatSignedMinutesSeconds()
        binding.apply {
            (timeLeft as ScalaUITextView).text = formattedTime
            (timeRight as ScalaUITextView).text = formattedTime
        }
    }

    fun setupTouchListener(listener: View.OnTouchListener) {
        (binding.touchArea as ConstraintLayout).setOnTouchListener(listener)
    }

    private fun onCircleAnimationUpdate(valueAnimator: ValueAnimator) {
        (binding.circle as View).apply {
            post {
                // The update is posted, so the animated value is read when the post runs, and it
                // is dropped once the view is detached.
                if (!isAttachedToWindow) return@post
                val animatedValue = valueAnimator.animatedValue as Float
                scaleX = animatedValue
                scaleY = animatedValue
            }
        }
    }

    private fun onBarAnimationUpdate(valueAnimator: ValueAnimator) {
        (binding.bar as View).apply {
            post {
                if (isAttachedToWindow) {
                    val layoutParams = layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = (valueAnimator.animatedValue as Float).roundToInt()
                    // Reassigning the params makes the new width take effect in layout.
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    companion object {

        private fun startAnimator(
            initialValue: Float,
            endValue: Float,
            listener: ValueAnimator.AnimatorUpdateListener
        ): ValueAnimator {
            // The animator starts at once with a 200 ms accelerate-decelerate curve. It is
            // returned so the next setIsTouching call can pause it.
            val animator = ValueAnimator
                .ofFloat(initialValue, endValue)
                .apply {
                    addUpdateListener(listener)
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            return animator
        }
    }
}
