/*
 * Packs a start-of-tracking event for one bar into a function that can be applied to each queued
 * listener in turn.
 */
package ai.moises.scalaui.component.slider

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class ScalaUISeekBarStartTrackingNotifier(
    private val seekBar: SeekBar
) : (OnSeekBarChangeListener) -> Unit {

    override fun invoke(listener: OnSeekBarChangeListener) {
        listener.onStartTrackingTouch(seekBar)
    }
}
