/*
 * Captures a seek bar, a progress value and a fromUser flag, and passes all three to
 * onProgressChanged of the listener it is invoked with.
 */
package ai.moises.ui.common

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class SeekBarProgressChangedNotifier(
    private val seekBar: SeekBar,
    private val progress: Int,
    private val fromUser: Boolean
) :
    (OnSeekBarChangeListener) -> Unit {
    override fun invoke(listener: OnSeekBarChangeListener) {
        listener.onProgressChanged(seekBar, progress, fromUser)
    }
}
