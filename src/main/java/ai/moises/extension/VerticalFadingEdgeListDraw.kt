/*
 * Fades list content out at the top and bottom edges with DstIn masks, each applied only while the
 * list can scroll in that direction.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class VerticalFadingEdgeListDraw(
    private val listState: LazyListState,
    private val color: Color,
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        if (listState.canScrollBackward) {
            // Alpha rises from 0 at the top to the color's alpha at 5 percent of the height and
            // stays there below, so only the top strip fades.
            val topBrush = Brush.verticalGradient(
                (0f to Color.Transparent),
                (0.05f to color)
            )
            drawScope.drawRect(topBrush, blendMode = BlendMode.DstIn)
        }

        if (listState.canScrollForward) {
            // The mirror image: full color alpha down to 95 percent of the height, then falling to
            // 0 at the bottom edge.
            val bottomBrush = Brush.verticalGradient(
                (0.95f to color),
                (1f to Color.Transparent)
            )

            drawScope.drawRect(bottomBrush, blendMode = BlendMode.DstIn)
        }
    }
}
