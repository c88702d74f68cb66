/*
 * Constraint block for the header content column, placed relative to the captured thumbnail
 * reference. It first passes w.a() to constrainScope.b, then passes constrainScope.f with parent.d
 * to n_2.c. The start and end calls that follow depend on isPhoneSize.
 */
package ai.moises.ui.playlist.playlist

import kotlin.jvm.internal.Lambda

internal class ConstraintsThumbnailLambda(
    private val isPhoneSize: Boolean,
    private val thumbnail: androidx.constraintlayout.compose.g
) : Lambda<Unit>(1), Function1<androidx.constraintlayout.compose.f, Unit> {

    override fun invoke(constrainScope: androidx.constraintlayout.compose.f) {
        constrainScope.b(androidx.constraintlayout.compose.w.a())
        val parent: androidx.constraintlayout.compose.g = constrainScope.c
        val parentTop = parent.d
        androidx.constraintlayout.compose.n_2.c(
            constrainScope.f,
            parentTop,
            0.0f,
            6
        )
        val anchorEnd = constrainScope.e
        val anchorStart = constrainScope.d
        // On phone sizes, start goes to parent.b with 0f and end goes to thumbnail.e with 16f.
        // Otherwise start goes to thumbnail.d with 24f and end goes to thumbnail.c with 0f. The
        // last argument is 6 beside each 0f value and 4 beside each nonzero value.
        if (isPhoneSize) {
            androidx.constraintlayout.compose.n_2.c(
                anchorStart,
                parent.b,
                0.0f,
                6
            )
            androidx.constraintlayout.compose.n_2.b(
                anchorEnd,
                thumbnail.e,
                16f,
                4
            )
        } else {
            androidx.constraintlayout.compose.n_2.c(
                anchorStart,
                thumbnail.d,
                24f,
                4
            )
            androidx.constraintlayout.compose.n_2.b(
                anchorEnd,
                thumbnail.c,
                0.0f,
                6
            )
        }
    }
}
