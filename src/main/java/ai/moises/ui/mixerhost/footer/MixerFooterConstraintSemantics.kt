/*
 * Semantics block that passes its receiver w and the stored A_2 measurer to E_2.a on each invoke.
 */
package ai.moises.ui.mixerhost.footer

import androidx.compose.ui.semantics.w
import androidx.constraintlayout.compose.A_2
import androidx.constraintlayout.compose.E_2

internal class MixerFooterConstraintSemantics(
    private val measurer: A_2
) : Function1<w, Unit> {
    override fun invoke(p1: w) {
        E_2.a(p1, measurer)
    }

}
