/*
 * Constraint block for the song cover: like the cancel block, except that the n_2.c call links d
 * to c.b instead of f to c.d, still with margin 0 and flag 6.
 */
package ai.moises.ui.upload

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.n_2

internal object SongImageConstraints : Function1<f, Unit> {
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
            constrainAs.d,
            constrainAs.c.b,
            0.0f,
            6,
        )
    }
}
