package ai.moises.ui.common

import ai.moises.extension.fadeOut
import android.view.View

// Type 0 relayouts the view (its callers post it on lists after their items change), type 1
// animates a RoundedSeekBar,
// any other type hides the helpers of a VolumeSelector.
class ViewRunnable(
    private val type: Int,
    private val control: View
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                control.requestLayout()
            }
            1 -> {
                RoundedSeekBar.animateToPressed(control as RoundedSeekBar)
            }
            else -> {
                // Fades out only when helpers are auto-shown, matching the fade-in on touch start.
                with(control as VolumeSelector) {
                    if (autoShowHelpers) {
                        binding.indicatorBalloon.fadeOut()
                        binding.helperText.fadeOut()
                    }
                }
            }
        }
    }
}
