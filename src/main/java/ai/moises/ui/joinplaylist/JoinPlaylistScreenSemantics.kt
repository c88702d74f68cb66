/*
 * Passes the given semantics receiver to u.a and returns nothing.
 */
package ai.moises.ui.joinplaylist

import androidx.compose.ui.semantics.u
import androidx.compose.ui.semantics.w

internal object JoinPlaylistScreenLambda3 : (w) -> Unit {
    override fun invoke(semantics: w) {
        u.a(semantics)
    }
}
