/*
 * Captures the grid state, modifier, width size class and played flag for LyricsTextItem and
 * repeats the call whenever invoked.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class LyricsTextItemContent(
    private val uiState: ChordsGridState,
    private val modifier: Modifier,
    private val widthSizeClass: Int,
    private val wasPlayed: Boolean,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Only changed is transformed, by setting its lowest bit. Neither defaultValue nor the
        // unused invoke integer affects it.
        ai.moises.ui.chordsgrid.LyricsTextItem(
            uiState,
            modifier,
            widthSizeClass,
            wasPlayed,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
