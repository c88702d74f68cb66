/*
 * Drives a VolumeSelector from its seek bar's callbacks. When a touch starts, it records the thumb
 * percent and fades the helpers in. During user drags, it records the percent, fires haptics at
 * configured points and reports the rounded percent. Every progress change, from the user or from
 * code, redraws progress and thumb. On release, it schedules fallbackAnimRunnable after 300 ms and
 * reports that the touch ended.
 */
package ai.moises.ui.common

import ai.moises.extension.fadeIn
import ai.moises.extension.getProgressPercent
import ai.moises.extension.roundFloat
import android.view.HapticFeedbackConstants
import android.widget.SeekBar
import kotlin.math.roundToInt

class VolumeSeekBarListener(
    private val control: Any
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // A null seek bar counts as 0 percent.
        val currentProgressPercent =
            seekBar?.run {
                getProgressPercent()
            } ?: 0f

        with(control as VolumeSelector) {
            if (fromUser) {
                lastKnownThumbPercent = currentProgressPercent
                lastReportedProgressPercent = currentProgressPercent
                // With START gravity, the raw percent is checked against hapticPoints. Otherwise
                // it is mapped around zero: percent 75 with max 100 gives 150 / 100 − 1 = 0.5,
                // which then goes through roundFloat(2, …).
                val rounded =
                    if (itemGravity == ProgressDrawable.ProgressGravity.START) {
                        currentProgressPercent
                    } else {
                        roundFloat(2, (currentProgressPercent.roundToInt() * 2).toFloat() / max.toFloat() - 1f)
                    }
                // Haptics fire only on an exact match, so a drag that jumps past a point stays
                // silent.
                if (rounded in hapticPoints) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                onProgressChanged(currentProgressPercent.roundToInt())
            }
            // This also runs for changes made from code, so the UI follows programmatic progress.
            updateProgressUi(currentProgressPercent)
            updateThumbPosition(currentProgressPercent)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val currentProgressPercent =
            seekBar?.run {
                getProgressPercent()
            } ?: 0f

        with(control as VolumeSelector) {
            lastKnownThumbPercent = currentProgressPercent
            lastReportedProgressPercent = currentProgressPercent
            if (autoShowHelpers) {
                binding.indicatorBalloon.fadeIn()
                binding.helperText.fadeIn()
            }
            onTouchStateChanged(true)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        with(control as VolumeSelector) {
            // The runnable is posted on the selector itself, and the touch-ended report follows
            // right away without waiting for it.
            postDelayed(fallbackAnimRunnable, 300L)
            onTouchStateChanged(false)
        }
    }
}
