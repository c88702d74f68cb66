package ai.moises.scalaui.compose.component

import androidx.compose.runtime.L0
import androidx.compose.ui.j_2

internal class AlignmentLambda(
    val horizontal: L0<Float>,
    val vertical: L0<Float>,
) : Function0<j_2> {
    /**
     * Both states are read on every call, so each result uses their current values.
     */
    override operator fun invoke(): j_2 =
        j_2(
            horizontal.value,
            vertical.value,
        )
}
