/*
 * Routes each animation frame's value to a target chosen by kind: a float callback, a
 * VolumeSelector's progress or a ScalaUISectionButton's alpha.
 */
package app.animation2

import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import ai.moises.ui.common.VolumeSelector
import android.animation.ValueAnimator

class AnimatorUpdateHandler(
	val target: Any,
	val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
	/**
	 * Fixes kind at 2, so every frame's Float value goes to the given lambda.
	 */
	constructor(listener: (Float) -> Unit) : this(listener, 2)

	@Suppress("UNCHECKED_CAST")
	override fun onAnimationUpdate(animator: ValueAnimator) {
		// kind picks the expected target type. A target of another type throws ClassCastException.
		when (kind) {
			// A frame whose animated value is not a Float is skipped.
			2 -> {
				(animator.animatedValue as? Float)?.let {
					(target as (Float) -> Unit).invoke(it)
				}
			}
			3 -> {
				target as VolumeSelector
				target.progress = animator.animatedValue as Int
			}
			4 -> {
				(target as ScalaUISectionButton).alpha = (animator.animatedValue as Float)
			}
		}
	}
}
