/*
 * Holds one set of arguments for ChordsGridListPlaceholder and, when invoked with a composer,
 * repeats that call with them. The integer passed to invoke is ignored.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2

internal class ChordsGridListPlaceholderContent(
    private val bottomMargin: Float,
    private val isLyricsEnabled: Boolean,
    private val isBetaLabelVisible: Boolean,
    private val widthSizeClass: Int,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The stored changed value goes through c_2.b0 with its lowest bit set, so 0 becomes 1 and
        // 6 becomes 7, while defaultValue is passed on unchanged.
        ai.moises.ui.chordsgrid.ChordsGridListPlaceholder(
            bottomMargin,
            isLyricsEnabled,
            isBetaLabelVisible,
            widthSizeClass,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
