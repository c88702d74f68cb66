package ai.moises.scalaui.compose.component

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Composable function that provides the content color for custom button content.
 *
 * This function wraps any button content and applies the appropriate content color.
 *
 * @param contentColor The color to apply to the button's content.
 * @param content A Composable lambda function that defines the button's content, typically a text element.
 */
@Composable
internal fun ScalaButtonLabelProvider(
    contentColor: Color,
    content: @Composable () -> Unit
) {
    // Content that reads LocalContentColor, such as an uncoloured Text, picks up contentColor
    // here. Colours set directly inside content still take precedence.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        content = content
    )
}
