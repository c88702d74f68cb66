/*
 * Constraint block for the header cover. Each call passes constrainScope.d with parent.b to n_2.c,
 * and constrainScope.e with parent.c to n_2.b, both with 0f and 6.
 */
package ai.moises.ui.playlist.playlist

import kotlin.jvm.internal.Lambda

internal class ConstraintsPhoneLambda(
    private val isPhoneSize: Boolean
) : Lambda<Unit>(1), Function1<androidx.constraintlayout.compose.f, Unit> {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.f) {
        val start = constrainScope.d
        val parent: androidx.constraintlayout.compose.g = constrainScope.c
        androidx.constraintlayout.compose.n_2.c(
            start,
            parent.b,
            0.0f,
            6
        )
        androidx.constraintlayout.compose.n_2.b(
            constrainScope.e,
            parent.c,
            0.0f,
            6
        )
        // Only on phone sizes is constrainScope.f also passed with parent.d to n_2.c; otherwise
        // the cover gets just the two calls above.
        if (isPhoneSize) {
            androidx.constraintlayout.compose.n_2.c(
                constrainScope.f,
                parent.d,
                0.0f,
                6
            )
        }
    }
}
