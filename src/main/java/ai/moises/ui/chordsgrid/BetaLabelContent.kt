/*
 * Composable content lambda that renders BetaLabel with the captured modifier and visibility,
 * using the Composer it receives and ignoring its int argument.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BetaLabelContent(
    private val modifier: Modifier,
    private val isVisible: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of the stored changed flags is forced on before updateChangedFlags;
        // defaultFlags passes through as stored.
        BetaLabel(updateChangedFlags(changedFlags or 1),defaultFlags,p1,modifier,isVisible)
    }
}
