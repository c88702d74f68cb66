/*
 * Measures a child with its max height reduced, then sizes the layout to the child and places it
 * at the origin.
 */
package ai.moises.extension

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class MaxHeightMeasure(
    private val percentageHeight: Float,
    private val maxPx: Float
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Example: incoming max height 1000, percentageHeight 0.5, maxPx 400 gives min(500, 400) =
        // 400 pixels. Width and the other bounds are kept as given.
        val placeable = measurable.measure(constraints.copy(
            maxHeight = Math.min((constraints.maxHeight * percentageHeight).toInt(), maxPx.toInt())
        ))
        return measureScope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = HeightPlacementLambda(placeable)
        )
    }

}
