/*
 * Packs one progress change into a function that passes the same bar, progress and fromUser to
 * whatever listener it is invoked with, for example by notifyAllListeners.
 */
package ai.moises.scalaui.component.slider

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class ScalaUISeekBarProgressNotifier(
    private val seekBar: SeekBar,
    private val progress: Int,
    private val fromUser: Boolean
) : (OnSeekBarChangeListener) -> Unit {

    override fun invoke(listener: OnSeekBarChangeListener) {
        listener.onProgressChanged(seekBar, progress, fromUser)
    }
}
