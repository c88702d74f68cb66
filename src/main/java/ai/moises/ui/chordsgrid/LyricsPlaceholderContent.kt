/*
 * Runs LyricsPlaceholder again with the stored modifier and height when invoked, ignoring the
 * integer argument.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class LyricsPlaceholderContent(
    private val modifier: Modifier,
    private val height: Float,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The stored changed flags are passed with their lowest bit set, so 0 becomes 1.
        ai.moises.ui.chordsgrid.LyricsPlaceholder(
            modifier,
            height,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
