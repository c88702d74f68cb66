/*
 * Wraps two float states as a function that reads both current values into a new BiasAlignment on
 * each call.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.State
import androidx.compose.ui.BiasAlignment
internal class AlignmentLambda(
    val horizontal: State<Float>,
    val vertical: State<Float>,
) : Function0<BiasAlignment> {
    override operator fun invoke(): BiasAlignment =
        BiasAlignment(
            horizontal.value,
            vertical.value,
        )
}
