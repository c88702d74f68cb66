/*
 * Places the cancel button by linking its scope's anchors e, g and f to the scope's own c anchors
 * c, e and d, each with zero margin.
 */
package ai.moises.ui.upload

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.n_2

object ConstrainCancelButtonLambda : Function1<f, Unit> {
    public override fun invoke(constrainScope: f) {
        n_2.b(constrainScope.e, constrainScope.c.c, 0.0f, 6)
        n_2.b(constrainScope.g, constrainScope.c.e, 0.0f, 6)
        n_2.c(constrainScope.f, constrainScope.c.d, 0.0f, 6)
    }
}
