/*
 * Feeds each ValueAnimator frame to one of three targets, chosen by type: an AppBarLayout with its
 * drawables, a Float callback, or a view redraw. The casts of target and extra depend on type, so
 * a mismatched pair fails with ClassCastException on the first frame.
 */
package app.animation

import ai.moises.analytics.AnalyticsUtils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View

import androidx.compose.ui.text.platform.f

import app.drawable.AppBarDrawable
import app.widget.CheckedChangeListener

import com.google.android.material.appbar.AppBarLayout

// Shared update listener; [type] selects which animation is driven.
class AnimatedUpdateListener(
	val type: Int,
	val target: Any,
	val extra: Any,
): ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		when (type) {
			0 -> {
				val layout = target as AppBarLayout
				val floatValue = animator.animatedValue as Float
				(extra as AppBarDrawable).setAnimatedValue(floatValue)
				// The same frame value also reaches layout.F, but only when it is an
				// AppBarDrawable; null and other drawables are skipped.
				val drawable: Drawable? = layout.F
				if (drawable is AppBarDrawable) {
					drawable.setAnimatedValue(floatValue)
				}
				// Any element in layout.B makes the update throw the exception built from its
				// iterator.
				val iterator = layout.B.iterator()
				if (iterator.hasNext()) {
					throw AnalyticsUtils.newClassCastFromIterator(iterator)
				}
			}
			1 -> {
				@Suppress("UNCHECKED_CAST")
				val onValueChangeCallback = target as (Float) -> Unit
				// The value is read from the ObjectAnimator in extra, not from the animator passed
				// in.
				val animatedValue = (extra as ObjectAnimator).animatedValue
				onValueChangeCallback.invoke(animatedValue as Float)
			}
			else -> {
				(((target as f).b as CheckedChangeListener).view.parent as View).invalidate()
			}
		}
	}
}
