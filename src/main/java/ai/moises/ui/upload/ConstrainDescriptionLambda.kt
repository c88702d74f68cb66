/*
 * Places the description next to two other references, both captured at construction, so its
 * position follows wherever the song thumbnail and the cancel button end up.
 */
package ai.moises.ui.upload

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.w

class ConstrainDescriptionLambda(
    private val songThumbnailRef: g,
    private val cancelButtonRef: g
) : Function1<f, Unit> {
    public override fun invoke(constrainScope: f) {
        // Anchors e and g follow the thumbnail's c and e with a margin of 2, d follows the
        // thumbnail's d with 16, and f meets the cancel button's b with no margin.
        n_2.b(constrainScope.e, songThumbnailRef.c, 2.0f, 4)
        n_2.b(constrainScope.g, songThumbnailRef.e, 2.0f, 4)
        n_2.c(constrainScope.d, songThumbnailRef.d, 16.0f, 4)
        n_2.c(constrainScope.f, cancelButtonRef.b, 0.0f, 6)
        constrainScope.b(w.a())
    }
}
