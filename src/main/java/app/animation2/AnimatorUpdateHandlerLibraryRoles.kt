// Library roles of the merged class AnimatorUpdateHandler, kept apart from its app roles (kinds 2,
// 3 and 4). Each repeats the update listener of a library on the class path (DrawerLayout's scrim
// fade, an animated drawable, a surface's alpha, a tab indicator's offset), which the library
// provides itself, so this file stays out of the build (tools/not-compiling.txt).
package app.animation2

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.animation.Interpolation
import app.drawable.AnimatedDrawable
import app.graphics.ColorTools
import app.overlay.SurfaceHolder
import app.widget.Indicator

	override fun onAnimationUpdate(animator: ValueAnimator) {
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
