/*
 * Semantics callback that passes the receiving w and the captured measurer, which may be null, to
 * E_2.a.
 */
package ai.moises.ui.upload

import androidx.compose.ui.semantics.w
import androidx.constraintlayout.compose.A_2
import androidx.constraintlayout.compose.E_2

class ConstraintLayoutSemanticsAction(private val measurer: A_2?) : Function1<w,
    Unit> {
    override fun invoke(semantics: w) {
        E_2.a(semantics, measurer)
    }
}
