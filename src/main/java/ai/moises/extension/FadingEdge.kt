package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Composable form of [VerticalFadingEdgeModifier] (listed: compiled form): fades the list's top and
 * bottom edges into [color] (the theme's surface colour when null) while it can scroll that way.
 * [length] is the fade's full length in px; by default 24dp, the length of the list's brush edge.
 */
fun Modifier.fadingEdge(color: Color? = null, listState: LazyListState, length: Float? = null): Modifier =
    composed {
        val edgeColor = color ?: MaterialTheme.colorScheme.surface
        val lengthPx = length ?: with(LocalDensity.current) { 24.dp.toPx() }
        val drawBlock = remember(listState, lengthPx, edgeColor) { VerticalFadingEdgeDraw(edgeColor, listState, lengthPx) }
        drawWithContent(drawBlock)
    }
