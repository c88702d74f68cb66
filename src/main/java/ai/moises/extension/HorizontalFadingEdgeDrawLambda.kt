/*
 * Masks drawn list content with caller-supplied gradients at the start and end, each only while
 * the list can scroll further in that direction.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class HorizontalFadingEdgeDrawLambda(
    private val listState: LazyListState,
    private val startGradient: Brush,
    private val endGradient: Brush
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content must be drawn first so the DstIn rectangles have pixels to mask.
        drawScope.drawContent()
        if (listState.canScrollBackward) {
            // DstIn keeps the content and scales its alpha by the brush alpha, so transparent
            // stops in the brush fade the content out instead of painting a color over it.
            drawScope.drawRect(startGradient, blendMode = BlendMode.DstIn)
        }
        if (listState.canScrollForward) {
            drawScope.drawRect(endGradient, blendMode = BlendMode.DstIn)
        }
    }

}
