package app.animation2

import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import ai.moises.ui.common.VolumeSelector
import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.animation.Interpolation
import app.drawable.AnimatedDrawable
import app.graphics.ColorTools
import app.overlay.SurfaceHolder
import app.widget.Indicator
import kotlin.jvm.functions.Function1

class AnimatorUpdateHandler(
	val target: Any,
	val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
	/**
	 * A function listener always uses kind 2.
	 */
	constructor(listener: Function1<*, Unit>) : this(listener as Any, 2)

	@Suppress("UNCHECKED_CAST")
	override fun onAnimationUpdate(animator: ValueAnimator) {
		// kind picks the expected target type. A target of another type throws ClassCastException,
		// and every kind above 5 is treated as an Indicator.
		when (kind) {
			0 -> {
				target as DrawerLayout
				target.setScrimColor(
					ColorTools.withAlpha(
						// 60% black
						-1728053248,
						Interpolation.lerp(
							DrawerScrim.defaultAlpha,
							animator.animatedFraction,
							0,
						)
					)
				)
			}
			1 -> {
				target as AnimatedDrawable
				target.invalidateSelf()
			}
			2 -> {
				(animator.animatedValue as? Float)?.let {
					(target as (Float) -> Unit).invoke(it)
				}
			}
			3 -> {
				target as VolumeSelector
				// This kind needs an Int animator; the others need Float values.
				target.progress = animator.animatedValue as Int
			}
			4 -> {
				(target as ScalaUISectionButton).alpha = (animator.animatedValue as Float)
			}
			5 -> {
				target as SurfaceHolder
				target.surface.setAlpha(animator.animatedValue as Float)
			}
			else -> {
				target as Indicator
				target.translateOffset = animator.animatedValue as Float
				// Only the indicator's bounds are redrawn after the offset moves.
				target.invalidate(target.bounds)
			}
		}
	}
}
