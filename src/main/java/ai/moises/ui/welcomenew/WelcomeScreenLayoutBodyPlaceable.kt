/*
 * Composes the body slot with the leftover pixel height converted to Dp through the measure
 * scope's density; for example, 600 px at density 2 gives 300.dp.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

internal class WelcomeScreenLayoutBodyPlaceable(
    private val body: @Composable (Dp) -> Unit,
    private val subcomposeLayout: SubcomposeMeasureScope,
    private val remainingHeight: Int,
) {
    @Composable
    operator fun invoke() {
        val offset = with(subcomposeLayout) { remainingHeight.toDp() }
        body(offset)
    }
}
