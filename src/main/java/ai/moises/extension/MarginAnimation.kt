/*
 * On each animation frame, moves all four margins of a view linearly from their start to their end
 * values and writes them back through its layout params. Constructor arguments give the end value
 * before the start value for each side. slideTo builds one that moves only the bottom margin over
 * 200 ms.
 */
package ai.moises.extension

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import math.RoundingUtils

class MarginAnimation(
    private val view: View,
    private val endLeft: Int,
    private val startLeft: Int,
    private val endRight: Int,
    private val startRight: Int,
    private val endTop: Int,
    private val startTop: Int,
    private val endBottom: Int,
    private val startBottom: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // Example: start 0, end 100 and interpolatedTime 0.25 give 25.0, which rounds to 25.
        val left = RoundingUtils.roundToInt(startLeft + (endLeft - startLeft) * interpolatedTime)
        val top = RoundingUtils.roundToInt(startTop + (endTop - startTop) * interpolatedTime)
        val right = RoundingUtils.roundToInt(startRight + (endRight - startRight) * interpolatedTime)
        val bottom = RoundingUtils.roundToInt(startBottom + (endBottom - startBottom) * interpolatedTime)
        // Throws ClassCastException if the view's layout params aren't MarginLayoutParams.
        val marginLayoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        SetMarginsAction(left, top, right, bottom).invoke(marginLayoutParams)
        // Reassigning the params makes the view request a new layout with the updated margins.
        view.layoutParams = marginLayoutParams
    }
}

/** Animates [view]'s bottom margin to [bottom], keeping its other margins. */
fun slideTo(bottom: Int, view: View) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    view.startAnimation(
        MarginAnimation(view, params.leftMargin, params.leftMargin, params.rightMargin, params.rightMargin, params.topMargin, params.topMargin, bottom, params.bottomMargin)
            .apply { duration = 200L }
    )
}
