/*
 * Accepts a seek bar, a progress value and a from-user flag, and ignores all three.
 */
package ai.moises.extension

import android.widget.SeekBar

public object SeekBarSetSeekBarChangeListener3 : ((SeekBar, Int, Boolean) -> Unit) {
    override fun invoke(
        seekbar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) { }
}
