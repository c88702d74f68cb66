/*
 * Captures a seek bar and reports the start of a tracking touch on it to the listener it is
 * invoked with.
 */
package ai.moises.ui.common

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class SeekBarStartTrackingNotifier(
    private val seekBar: SeekBar
) :
    (OnSeekBarChangeListener) -> Unit {
    override fun invoke(listener: OnSeekBarChangeListener) {
        listener.onStartTrackingTouch(seekBar)
    }
}
