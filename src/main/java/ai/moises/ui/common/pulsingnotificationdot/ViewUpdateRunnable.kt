package ai.moises.ui.common.pulsingnotificationdot

import math.RoundingUtils

import ai.moises.ui.common.RoundedSeekBar

import android.view.View

import com.airbnb.lottie.LottieAnimationView

// Flags 0 and 1 translate the dot along x or y; any other flag sets the seek bar progress to the given fraction of its max
class ViewUpdateRunnable(
    val target: View,
    val attr: Float,
    val flag: Int
) : Runnable {
    /**
     * The target is cast according to the flag, so pairing a flag with the wrong view type throws.
     */
    override fun run() {
        when (flag) {
            0 -> (target as LottieAnimationView).translationX = attr
            1 -> (target as LottieAnimationView).translationY = attr
            else -> (target as RoundedSeekBar).let {
                // The fraction is scaled by max and then rounded; max 200 with 0.25 gives a
                // progress of 50.
                it.progress = RoundingUtils.roundToInt(it.max * attr)
            }
        }
    }
}
