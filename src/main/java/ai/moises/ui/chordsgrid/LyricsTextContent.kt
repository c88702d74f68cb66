/*
 * Holds the text, modifier, style and color for LyricsText and repeats that call with them on the
 * composer it is given.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class LyricsTextContent(
    private val text: String,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val textColor: Long,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // textColor is a packed Long color. The changed flags get bit 0 set through c_2.b0, so 2
        // is passed as 3.
        ai.moises.ui.chordsgrid.LyricsText(
            text,
            modifier,
            textStyle,
            textColor,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
