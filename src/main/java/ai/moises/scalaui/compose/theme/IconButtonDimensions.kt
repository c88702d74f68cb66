package ai.moises.scalaui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The standard icon button's sizes: the touch area is the medium size of [ScalaSizes] and the icon
 * the 24dp that the selector's up/down icons and the button icons are drawn at.
 */
object IconButtonDimensions {
    val size: Dp = ScalaSizes.sizeMedium.dp
    val iconSize: Dp = 24.dp
}
