/*
 * Constraint block that links only p1.d to parent.b and p1.f to parent.d with 0f, setting no start
 * or end link; MixerFooterContent applies it to refBar.
 */
package ai.moises.ui.mixerhost.footer

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.n_2

internal object FullWidthConstraints : Function1<f, Unit> {

    override fun invoke(constrainAs: f) {
        val constrainAsTop = constrainAs.d
        val parent = constrainAs.c
        n_2.c(constrainAsTop, parent.b,
            0.0f, 6)
        n_2.c(constrainAs.f, parent.d,
            0.0f, 6)
    }

}
