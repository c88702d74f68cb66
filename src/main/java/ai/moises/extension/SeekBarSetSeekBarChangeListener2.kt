/*
 * Empty callback that receives a SeekBar and leaves it untouched.
 */
package ai.moises.extension

import android.widget.SeekBar

public object SeekBarSetSeekBarChangeListener2 : ((SeekBar) -> Unit) {
    override fun invoke(it: SeekBar) { }
}
