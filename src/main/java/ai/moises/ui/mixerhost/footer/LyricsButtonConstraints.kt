/*
 * Constraint block for the lyrics button: p1.e and p1.g link to the parent's c and e with 12f, and
 * p1.f links to anchor.b, spaced by the current featureButtonsMargin value.
 */
package ai.moises.ui.mixerhost.footer

import Y2.e_2
import androidx.compose.runtime.L0
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.n_2

internal class LyricsButtonConstraints(
    private val anchor: g,
    private val featureButtonsMargin: L0
) : Function1<f, Unit> {
    override fun invoke(p1: f) {
        val buttonAnchorStart = p1.e
        val parent = p1.c
        val parentStart = parent.c
        val padding = 12f
        n_2.b(buttonAnchorStart, parentStart,
            padding, 4)
        n_2.b(p1.g, parent.e,
            padding, 4)
        val anchorTop = anchor.b
        val buttonSpacing = ButtonSizeDp
        // The margin holder is read on every invoke rather than captured, so a new value is used
        // the next time the block runs. A value that is not e_2 throws ClassCastException. The
        // e_2's a field is the gap given to n_2.c.
        val offsetX = (featureButtonsMargin.value as e_2).a
        n_2.c(p1.f, anchorTop, offsetX, 4)
    }
}
