/*
 * Measures a child with its max width reduced, then sizes the layout to the child and places it at
 * the origin.
 */
package ai.moises.extension

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class MaxWidthMeasure(
    private val percentageWidth: Float,
    private val maxPx: Float
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Example: incoming max width 1200, percentageWidth 0.5, maxPx 500 gives min(600, 500) =
        // 500 pixels. Height bounds are passed on unchanged.
        val placeable = measurable.measure(constraints.copy(
            maxWidth = Math.min((constraints.maxWidth * percentageWidth).toInt(), maxPx.toInt())
        ))
        return measureScope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = WidthPlacementLambda(placeable)
        )
    }

}
