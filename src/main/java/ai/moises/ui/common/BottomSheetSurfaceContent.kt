package ai.moises.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.u
import androidx.compose.ui.text.TextStyle

/**
 * Configures the visual appearance of the bottom sheet surface, including the layout and structure
 * for the header, content, and other UI elements.
 *
 * This method is responsible for rendering the surface content of the bottom sheet, including the
 * handle, the title, actions (such as a right-side icon), and the main content area.
 *
 * @param [modifier] Modifier applied to the surface of the bottom sheet.
 * @param [backgroundShape] Shape of the bottom sheet to be rounded or customized.
 * @param [backgroundColor] Determines the bottom sheet background's color.
 * @param [titleTextStyle] The style of the title
 * @param [title] The text content describing the title displayed in the header of the bottom sheet.
 * @param [rightIcon] Composable displayed at the right side of the header to invoke an action
 * on the UI.
 * @param [content] Content displayed below the header.
 */
internal inline fun bottomSheetSurfaceContent(
    modifier: Modifier,
    backgroundShape: Shape,
    backgroundColor: Color,
    titleTextStyle: TextStyle,
    noinline title: @Composable () -> Unit,
    noinline rightIcon: @Composable () -> Unit,
    crossinline content: @Composable () -> Unit
): @Composable () -> Unit = {
    val bottomSheetModifier = modifier
        .semantics { u.a(this) }
        .fillMaxWidth()

    Surface(
        modifier = bottomSheetModifier,
        shape = backgroundShape,
        color = backgroundColor,
    ) {
        // Starts from a fresh Modifier, so the caller's modifier and semantics apply only to the
        // Surface. fillMaxWidth keeps the column as wide as the surface, so the handle and header
        // span it fully. A Column stacks its children top to bottom in call order. The handle,
        // then the header, then the content must keep this order for the handle to stay on top and
        // the content to stay below the header.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.c,
            horizontalAlignment = androidx.compose.ui.b_2.x
        ) {
            // Handle displayed on top of the bottom sheet
            BottomSheetHandle()
            // Custom configuration to display the title/icon of the bottom sheet
            BottomSheetHeader(
                titleTextStyle = titleTextStyle,
                title = title,
                rightIcon = rightIcon
            )
            // Custom content of the bottom sheet
            content()
        }
    }
}
