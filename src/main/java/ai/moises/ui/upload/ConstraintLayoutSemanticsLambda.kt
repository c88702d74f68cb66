/*
 * Supplies a semantics block that hands its receiver, together with the measurer captured at
 * construction, to E_2.a.
 */
package ai.moises.ui.upload

import androidx.compose.ui.semantics.w
import androidx.constraintlayout.compose.A_2
import androidx.constraintlayout.compose.E_2

class ConstraintLayoutSemanticsLambda(
    private val measurer: A_2
) : Function1<w, Unit> {
    public override fun invoke(receiver: w) {
        E_2.a(receiver, measurer)
    }
}
