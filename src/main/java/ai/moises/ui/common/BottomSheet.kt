package ai.moises.ui.common

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Composable form of the bottom sheet that BottomSheetUpdateScope restarts (its parameters are
 * documented there, under the names title, scrollState, isInteractingState and onDragFlagChange
 * for [topBar], [lazyListState], [isDragging] and [onUpdateDraggable]): a handle, a header with
 * [topBar] and [rightIcon], then [content]. [onUpdateDraggable] gets true while the content is
 * scrolled to its start or the user is not interacting with it (bottomSheetDragFlagEffect), so
 * the host sheet is dragged only then.
 */
@Composable
fun bottomSheet(
    lazyListState: ScrollableState,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    rightIcon: @Composable () -> Unit = {},
    isDragging: Boolean = false,
    onUpdateDraggable: (Boolean) -> Unit = BottomSheetOnDragFlagChange,
    titleTextStyle: TextStyle = ScalaTheme.typography.heading3,
    backgroundColor: Color = ScalaTheme.colors.backgroundSecondary,
    backgroundShape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    content: @Composable () -> Unit,
) {
    val isOnStart = remember(lazyListState) { derivedStateOf(BottomSheetIsOnStart(lazyListState)) }
    LaunchedEffect(isOnStart.value, isDragging) {
        bottomSheetDragFlagEffect(onUpdateDraggable, isDragging, isOnStart)
    }
    Surface(modifier = modifier.fillMaxWidth(), shape = backgroundShape, color = backgroundColor) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Handle
            Box(
                Modifier.padding(vertical = 8.dp).size(width = 32.dp, height = 4.dp)
                    .background(ScalaTheme.colors.dragHandle, CircleShape),
            )
            // Header: the title takes the row's free width, the icon sits at its end.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.weight(1f)) {
                    CompositionLocalProvider(LocalContentColor provides ScalaTheme.colors.textHigh) {
                        ProvideTextStyle(titleTextStyle, topBar)
                    }
                }
                rightIcon()
            }
            content()
        }
    }
}
