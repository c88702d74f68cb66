package easing

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * Interpolator whose [type] picks the easing curve: 1 eases in and out (cubic 0.42, 0, 0.58, 1),
 * any other type runs linearly.
 */
class EasingInterpolator(val type: Int) : Interpolator {
    private val curve: Interpolator? = if (type == 1) PathInterpolator(0.42f, 0f, 0.58f, 1f) else null

    override fun getInterpolation(input: Float): Float = curve?.getInterpolation(input) ?: input
}
