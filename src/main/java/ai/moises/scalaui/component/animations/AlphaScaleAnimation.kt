/*
 * Plays press and release feedback on a view: its alpha moves from the current value to a target
 * while its scale moves between 1.0 and 0.95. Both animators go into a list and start together in
 * one AnimatorSet. They share the short system animation duration, so they begin and end together.
 */
package ai.moises.scalaui.component.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import easing.EasingInterpolator

object AlphaScaleAnimation {
    fun animate(
        view: View,
        isPressDown: Boolean,
        targetAlpha: Float
    ) {
        // The list holds two animators, alpha then scale. playTogether starts them in parallel, so
        // their order here sets no sequence.
        val animationsSet = mutableListOf<Animator>().apply {
            val alphaDuration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime)
            view.clearAnimation()
            add(
                ValueAnimator.ofFloat(view.alpha, targetAlpha).apply {
                    duration = alphaDuration.toLong()
                    interpolator = EasingInterpolator(1)
                    addUpdateListener(ValueUpdateListener.alpha<Float> { view.alpha = it })
                }
            )

            val scaleDuration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime)
            view.clearAnimation()
            // Pressing shrinks the view, releasing grows it back with an overshoot
            val (startScale, endScale) = if (isPressDown) 1.0f to 0.95f else 0.95f to 1.0f
            add(
                ValueAnimator.ofFloat(startScale, endScale).apply {
                    duration = scaleDuration.toLong()
                    // On release the overshoot interpolator briefly carries the scale past 1.0
                    // before it settles, which gives a bounce. On press the view settles at 0.95
                    // with no overshoot.
                    interpolator = if (isPressDown) EasingInterpolator(1) else OvershootInterpolator()
                    addUpdateListener(ValueUpdateListener.scale<Float> {
                        view.scaleX = it
                        view.scaleY = it
                    })
                }
            )
        }

        // Each call builds and starts its own set, and nothing here keeps a reference to it after
        // start.
        AnimatorSet().apply {
            playTogether(animationsSet)
        }.also {
            it.start()
        }
    }
}
