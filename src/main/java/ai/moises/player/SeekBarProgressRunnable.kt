/*
 * Sets a seek bar's progress to a fixed fraction of its maximum when run.
 */
package ai.moises.player

import ai.moises.scalaui.component.slider.ScalaUISegmentedSeekBar

class SeekBarProgressRunnable(
    private val player: MoisesPlayerControl,
    private val seekBar: ScalaUISegmentedSeekBar,
    private val fraction: Float
) : Runnable {
    override fun run() {
        if (!player.isInputLocked) {
            // Skipped while input is locked; for example, fraction 0.25 with max 1000 gives 250,
            // with any remainder truncated toward zero.
            seekBar.progress = (this.fraction * seekBar.max.toFloat()).toInt()
        }
    }
}
