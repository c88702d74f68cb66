/*
 * Passes the given semantics scope and the captured measurer to E_2.a on every call, keeping no
 * state of its own.
 */
package ai.moises.ui.playlist.playlist

import androidx.constraintlayout.compose.E_2
import kotlin.jvm.internal.Lambda

class ConstraintLayoutSemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.A_2
) : Lambda<Unit>(1), Function1<androidx.compose.ui.semantics.w, Unit> {

    override fun invoke(semanticsScope: androidx.compose.ui.semantics.w) {
        E_2.a(semanticsScope, measurer)
    }
}
