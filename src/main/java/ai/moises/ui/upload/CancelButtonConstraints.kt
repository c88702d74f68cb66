/*
 * Constraint block for the cancel button: two n_2.b calls and one n_2.c call, each pairing an edge
 * of the constrained item with an anchor of its c, margin 0 and flag 6.
 */
package ai.moises.ui.upload

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.n_2

internal object CancelButtonConstraints : Function1<f, Unit> {
    override fun invoke(constrainAs: f) {
        n_2.b(
            constrainAs.e,
            constrainAs.c.c,
            0.0f,
            6,
        )
        n_2.b(
            constrainAs.g,
            constrainAs.c.e,
            0.0f,
            6,
        )
        n_2.c(
            constrainAs.f,
            constrainAs.c.d,
            0.0f,
            6,
        )
    }
}
