/*
 * Constraint block for the footer row: p1.e and p1.g link to parent.c and parent.e through n_2.b
 * with 12f, and p1.d and p1.f link to parent.b and parent.d through n_2.c with 0f.
 */
package ai.moises.ui.mixerhost.footer

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.n_2

internal object FooterRowConstraints : Function1<f, Unit> {
    override fun invoke(p1: f) {
        val buttonAnchorStart = p1.e
        val parent = p1.c
        val parentStartTo = parent.c
        val padding = 12f
        // Horizontal-side links here use n_2.b with trailing 4, and the other pair uses n_2.c with
        // trailing 6; MixerFooterContent applies this block to refRow.
        n_2.b(buttonAnchorStart, parentStartTo,
            padding, 4)
        val constrainAsEnd = p1.g
        val endTo = parent.e
        n_2.b(constrainAsEnd, endTo,
            padding, 4)
        val constrainAsTop = p1.d
        val topTo = parent.b
        n_2.c(constrainAsTop, topTo,
            0.0f, 6)
        val constrainAsBottom = p1.f
        val bottomTo = parent.d
        n_2.c(constrainAsBottom, bottomTo,
            0.0f, 6)
    }
}
