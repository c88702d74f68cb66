/*
 * Packs an end-of-tracking event for one bar into a function that can be applied to each queued
 * listener in turn.
 */
package ai.moises.scalaui.component.slider

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class ScalaUISeekBarStopTrackingNotifier(
    private val seekBar: SeekBar
) : (OnSeekBarChangeListener) -> Unit {

    override fun invoke(listener: OnSeekBarChangeListener) {
        listener.onStopTrackingTouch(seekBar)
    }
}
