/*
 * Constraint block for the song description, built from the cover and cancel references: three
 * anchors come from thumbnailRef and one from cancelButtonRef, and the last step passes w.a() to
 * b.
 */
package ai.moises.ui.upload

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.w

internal class SongDescriptionConstraints(
    private val thumbnailRef: g,
    private val cancelButtonRef: g
) : Function1<f, Unit> {
    override fun invoke(constrainAs: f) {
        // The first two calls use margin 2 and the next two use 16; all four pass 4 as the last
        // argument, where the fixed cover and cancel blocks pass 6.
        n_2.b(
            constrainAs.e,
            thumbnailRef.c,
            2f,
            4,
        )
        n_2.b(
            constrainAs.g,
            thumbnailRef.e,
            2f,
            4,
        )
        n_2.c(
            constrainAs.d,
            thumbnailRef.d,
            16f,
            4,
        )
        n_2.c(
            constrainAs.f,
            cancelButtonRef.b,
            16f,
            4,
        )
        constrainAs.b(w.a())
    }
}
