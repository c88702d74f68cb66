package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.ButtonStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.IconSize

/**
 * Composable function that defines the body of a button, including styling and content layout.
 *
 * This function constructs the button using Material 3's [Button] composable, with customizable appearance.
 * It supports different styles, including solid colors and borders,
 * as well as loading states and optional icons.
 *
 * @param style Style of the button, defining shape, minimum height and text style.
 * @param modifier Modifier for additional customization of the button's appearance and behavior.
 * @param containerColor Background color of the button.
 * @param strokeColorBrush Optional brush used to create a border around the button.
 * @param onClick Function to be invoked when the button is clicked.
 * @param contentColor Color of the button's content (text and icons).
 * @param isEnabled Boolean indicating whether the button is enabled for user interaction.
 * @param alpha Animated alpha value for button transparency.
 * @param trailingIcon Optional icon displayed at the end of the button, customized via a Composable.
 * @param isLoading Boolean indicating whether the button shows a loading state, typically an inline spinner.
 * @param leadingIcon Optional icon displayed at the front of the button, customized via a Composable.
 * @param content Composable function that renders the label or main content of the button.
 */
@Composable
internal fun ScalaButtonBody(
    style: ButtonStyle,
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    strokeColorBrush: Brush? = null,
    onClick: () -> Unit,
    isEnabled: Boolean,
    alpha: State<Float>,
    trailingIcon: (@Composable (IconSize) -> Unit)? = null,
    isLoading: Boolean,
    leadingIcon: (@Composable (IconSize) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The disabled colours equal the enabled ones, so disabling never changes colour. Any dimming
    // comes only from alpha. isLoading does not block clicks; only isEnabled does.
    Button(
        modifier = modifier
            .defaultMinSize(minHeight = style.height)
            .alpha(alpha = alpha.value),
        onClick = onClick,
        shape = style.shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor,
            disabledContentColor = contentColor,
        ),
        enabled = isEnabled,
        border = strokeColorBrush?.let {
            // A border is drawn only when a brush is given. With a null brush, border is null and
            // no stroke is drawn.
            BorderStroke(
                width = 1.5.dp,
                brush = it
            )
        },
        content = {
            ScalaButtonInnerContent(
                style = style,
                contentColor = contentColor,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isLoading = isLoading,
                content = content
            )
        },
    )
}
