/*
 * Draws the content, then paints color gradients over its top and bottom edges. The height of each
 * gradient comes from TopFadingEdgeStrength and BottomFadingEdgeStrength, read when drawing.
 * Unlike the DstIn masks, these gradients add color on top of the content instead of fading it.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class VerticalFadingEdgeDraw(
    private val color: Color,
    private val lazyListState: LazyListState,
    private val length: Float
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        val topStrength: State<Float> = derivedStateOf(TopFadingEdgeStrength(lazyListState, length))
        val bottomStrength: State<Float> = derivedStateOf(BottomFadingEdgeStrength(lazyListState, length))
        drawScope.drawContent()
        // The gradient runs from the full color at y 0 to transparent at the top strength in
        // pixels, and the rectangle below is given that same height.
        val fadingEdgeTop = Brush.verticalGradient(
            listOf(
        color,
        Color.Transparent),
        startY = 0.0f,
        endY = topStrength.value
        )

            drawScope.drawRect(
                brush = fadingEdgeTop,
                size = Size(drawScope.size.width,
                    topStrength.value
                )
            )

        // The bottom gradient spans the last bottomStrength pixels, going from transparent to the
        // full color at the bottom edge.
        val fadingEdgeBottom = Brush.verticalGradient(
            listOf(
        Color.Transparent,
        color),
            startY = drawScope.size.height - bottomStrength.value,
            endY = drawScope.size.height
        )
        // Without an explicit size, drawRect fills from topLeft to the far corner, so the
        // rectangle is exactly bottomStrength tall.
        drawScope.drawRect(
            brush = fadingEdgeBottom,
            topLeft = Offset(0.0f, drawScope.size.height - bottomStrength.value)
        )
    }

}
