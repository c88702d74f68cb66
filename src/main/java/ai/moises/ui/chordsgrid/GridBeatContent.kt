/*
 * Keeps the beat, modifier, width size class and played state for GridBeat and makes the call
 * again with them when the composer invokes it.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class GridBeatContent(
    private val beat: ChordBeat?,
    private val modifier: Modifier,
    private val widthSizeClass: Int,
    private val wasPlayed: Boolean,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // beat may be null and is passed on unchanged. Only the changed value is modified, by
        // setting its lowest bit.
        ai.moises.ui.chordsgrid.GridBeat(
            beat,
            modifier,
            widthSizeClass,
            wasPlayed,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
