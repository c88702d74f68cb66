package ai.moises.ui.common

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Restart lambda that recomposes [BottomSheet] with the same arguments.
 *
 * @param [modifier] Modifier to be applied to the bottom sheet.
 * @param [title] The title of the bottom sheet.
 * @param [rightIcon] The composable invoking an action to the the right side of the title.
 * @param [scrollState] Track the scrolling of the bottom sheet content.
 * @param [isInteractingState] Flag used to track wether the current user interaction happened
 * over the bottom sheet or over its scrollable content.
 * @param [onDragFlagChange] Function or callback signal used to set the dragged gesture of the
 * user depending wether over the sheet or its internal content.
 * @param [titleTextStyle] The style of the title
 * @param [backgroundColor] Background color of the bottom sheet
 * @param [backgroundShape] Shape of the bottom sheet to be rounded or customized.
 * @param [content] The composable content of the bottom sheet.
 * @param [changed] Changed flags of the original call.
 * @param [defaultBits] Default flags of the original call.
 */
internal inline fun BottomSheetUpdateScope(
    modifier: Modifier,
    noinline title: @Composable () -> Unit,
    noinline rightIcon: @Composable () -> Unit,
    scrollState: ScrollableState,
    isInteractingState: Boolean,
    noinline onDragFlagChange: (Boolean) -> Unit,
    titleTextStyle: TextStyle,
    backgroundColor: Color,
    backgroundShape: Shape,
    noinline content: @Composable () -> Unit,
    changed: Int,
    defaultBits: Int
): Function2<Composer, Int, Unit> = { composer, _ ->
    BottomSheet(
        modifier = modifier,
        title = title,
        rightIcon = rightIcon,
        scrollState = scrollState,
        isInteractingState = isInteractingState,
        onDragFlagChange = onDragFlagChange,
        titleTextStyle = titleTextStyle,
        backgroundColor = backgroundColor,
        backgroundShape = backgroundShape,
        content = content,
        composer = composer,
        changed = updateChangedFlags(changed or 0b1),
        defaultBits = defaultBits
    )
}
