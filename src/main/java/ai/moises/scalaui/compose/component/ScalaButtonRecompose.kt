/*
 * Passes the button's click handler, modifier, style, loading and enabled flags, icons and label
 * straight to ScalaButton, adding no state or layout of its own.
 */
package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.ButtonStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.IconSize

/**
 * Calls [ScalaButton] again with the same arguments.
 */

@Composable
internal fun ScalaButtonRecompose(
    onClick: () -> Unit,
    modifier: Modifier,
    style: ButtonStyle,
    isLoading: Boolean,
    isEnabled: Boolean,
    leadingIcon: (@Composable (IconSize) -> Unit)?,
    trailingIcon: (@Composable (IconSize) -> Unit)?,
    content: @Composable () -> Unit
) {
    // Every argument is passed by name, so reordering this function's own parameters cannot swap
    // values in the call.
    ScalaButton(
        onClick = onClick,
        modifier = modifier,
        style = style,
        isLoading = isLoading,
        isEnabled = isEnabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        content = content
    )
}
