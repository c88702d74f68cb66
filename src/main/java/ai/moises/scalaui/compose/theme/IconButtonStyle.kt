/*
 * Bundles the sizes, colors and brushes of one icon button with a Material 3 ripple made from
 * rippleColor.
 */
package ai.moises.scalaui.compose.theme

import androidx.compose.material3.ripple as materialRipple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class IconButtonStyle(
    val containerSize: Dp,
    val contentSize: Dp,
    val contentColor: Color,
    val backgroundColor: Brush,
    val strokeBrush: Brush,
    val rippleColor: Color
) {
    /**
     * Built once per instance on first read and, not being a constructor property, left out of
     * equals and copy.
     */
    val ripple by lazy {
        materialRipple(color = rippleColor)
    }
}
