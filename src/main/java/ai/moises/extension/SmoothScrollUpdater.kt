/*
 * Feeds each animator step to the pager as a drag equal to the change since the previous step,
 * which is remembered in an IntRef the caller shares.
 */
package ai.moises.extension

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

// Turns the animator's value steps into fake drag offsets on the pager.
class SmoothScrollUpdater(
    private val previousValue: Ref.IntRef,
    private val viewPager: ViewPager2,
    private val reversed: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue = valueAnimator.animatedValue as Int
        // Example: previous 40 and current 55 gives a drag of 15 pixels, or -15 when reversed.
        val delta = (currentValue - previousValue.element).toFloat()
            .times(other = if (reversed) -1 else 1)

        viewPager.fakeDragBy(delta)
        // Storing the value makes the next delta relative to this step, so the drags add up to the
        // whole animated range.
        previousValue.element = currentValue
    }
}
