/*
 * Moves the marquee's text view sideways by each animated value and redraws the marquee, so a
 * running animator scrolls the text.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.animation.ValueAnimator

class MarqueeAnimationListener(val marqueeView: MarqueeTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        (marqueeView.binding.textView as ScalaUITextView).translationX = value
        marqueeView.invalidate()
    }
}
