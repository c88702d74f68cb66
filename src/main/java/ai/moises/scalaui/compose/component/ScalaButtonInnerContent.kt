package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.ButtonStyle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import icons.IconSize

/**
 * Composable function that defines the inner content layout of a button.
 *
 * This content could include a label and optional icons. The layout supports both leading
 * and trailing icons, and it shows a loading spinner if the button is in a loading state.
 *
 * @param style The current style of the button, providing the text style of the label.
 * @param contentColor The color of the content (text and icons) inside the button.
 * @param leadingIcon Optional composable to display an icon at the start of the button.
 * @param content A composable function that provides the main label or content of the button.
 * @param trailingIcon Optional composable to display an icon at the end of the button.
 * @param isLoading Boolean flag indicating if a loading spinner should be displayed.
 */
@Composable
internal fun RowScope.ScalaButtonInnerContent(
    style: ButtonStyle,
    contentColor: Color,
    leadingIcon: (@Composable (IconSize) -> Unit)? = null,
    content: @Composable () -> Unit,
    trailingIcon: (@Composable (IconSize) -> Unit)? = null,
    isLoading: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The spinner and the leading icon share the same slot before the label.
        Box {
            // Qualifying with the Row scope uses RowScope.AnimatedVisibility, which expands and
            // shrinks horizontally, so the label slides as the spinner appears.
            this@Row.AnimatedVisibility(
                visible = isLoading
            ) {
                ScalaButtonSpinnerContent(
                    contentColor = contentColor
                )
            }
            // With no leading icon, loading only adds the spinner's width before the label. With
            // one, the icon collapses while the spinner expands in the same Box.
            if (leadingIcon != null) {
                this@Row.AnimatedVisibility(
                    visible = !isLoading
                ) {
                    ScalaButtonLeadingIconContent(
                        icon = leadingIcon
                    )
                }
            }
        }
        // The text style is provided outside the colour provider, so the label gets both the style
        // and contentColor.
        ProvideTextStyle(value = style.textStyle) {
            ScalaButtonLabelProvider(
                contentColor = contentColor,
                content = content
            )
        }
        if (trailingIcon != null) {
            // The trailing icon only hides while loading and no spinner takes its place, so the
            // row narrows.
            AnimatedVisibility(
                visible = !isLoading
            ) {
                ScalaButtonTrailingIconContent(icon = trailingIcon)
            }
        }
    }
}
