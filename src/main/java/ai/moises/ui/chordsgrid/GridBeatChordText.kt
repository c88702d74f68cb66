/*
 * Draws the chord name of an optional beat as auto-resizing centered text, or draws nothing when
 * there is no usable chord.
 */
package ai.moises.ui.chordsgrid

import ai.moises.scalaui.compose.theme.ScalaFonts
import ai.moises.ui.common.autoResizeChordText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.ui.text.style.TextAlign
import units.TextUnits

internal class GridBeatChordText(
    private val beat: ChordBeat?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Flags of 2 mask to 2, so if A() also returns true the method calls O() and returns
        // before drawing. Flags of 3 mask to 3 and go on to the drawing code.
        if ((changedFlags and 0xb) == 2 && (composer as n_2).A()) {
            composer.O()
            return
        }
        val localChord = beat?.chord
        // A null beat or a null chord ends the call here. A blank chord such as a single space
        // gets past this line but is skipped by the check below.
        val chord = localChord ?: return
        if (!chord.isBlank()) {
            // The text starts at 12 sp, is centered and uses the secondary font family, and the
            // string "item" is passed as its third argument.
            autoResizeChordText(
                chord,
                null,
                "item",
                null,
                TextUnits.sp(12),
                0L,
                0L,
                ScalaFonts.secondaryFontFamily,
                TextAlign.Center,
                2,
                composer,
                805331328,
                106
            )
        }
    }
}
