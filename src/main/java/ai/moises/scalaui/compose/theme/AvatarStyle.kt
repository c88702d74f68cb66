package ai.moises.scalaui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Represents the configuration for avatar styling.
 *
 * @property size The size of the avatar.
 * @property textStyle The text style of the avatar's content.
 */
data class AvatarStyle(
    val size: Dp,
    val textStyle: TextStyle
)
