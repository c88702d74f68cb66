package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/** Sets [isInteracting] while a pointer gesture on the element is pressed (see [trackInteraction]); a read-only state is left as it is. */
fun Modifier.interactable(isInteracting: State<Boolean>): Modifier =
    pointerInput(isInteracting) { (isInteracting as? MutableState<Boolean>)?.let { trackInteraction(it) } }

/** [fadingEdge] with the fade given as a length in dp and a brush (its colour when solid). */
fun Modifier.verticalFadingEdgeWithBrush(listState: LazyListState, length: Dp, brush: Brush): Modifier =
    composed {
        val lengthPx = with(LocalDensity.current) { length.toPx() }
        fadingEdge((brush as? SolidColor)?.value, listState, lengthPx)
    }
