/*
 * Composable content lambda that calls BetaTag, forcing on the lowest bit of the captured changed
 * flags and ignoring its int argument.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BetaTagContent(private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        BetaTag(p1,updateChangedFlags(changedFlags or 1))
    }
}
