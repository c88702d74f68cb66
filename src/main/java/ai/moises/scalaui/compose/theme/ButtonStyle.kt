package ai.moises.scalaui.compose.theme

import androidx.compose.material3.ripple as materialRipple

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Defines the visual configuration for a button component.
 *
 * @property shape The shape of the button.
 * @property backgroundColor The background color of the button.
 * @property contentColor The color of the button's content.
 * @property height The height of the button.
 * @property textStyle The text style of the button's content.
 * @property strokeColor The brush of the button's border, if any.
 * @property rippleColor The color of the ripple effect that appears on interaction.
 *
 * @property ripple Lazily created ripple built from [rippleColor] and [contentColor].
 */
data class ButtonStyle(
    val shape: Shape,
    val backgroundColor: Color,
    val contentColor: Color,
    val height: Dp,
    val textStyle: TextStyle,
    val strokeColor: Brush?,
    val rippleColor: Color
) {
    /**
     * The ripple of the button, created on first access.
     */
    val ripple by lazy { materialRipple(color = rippleColor) }

    /**
     * Returns a copy of this style with the small button height and its text style.
     */
    fun withSmallHeight(): ButtonStyle {
        val smallHeight = ScalaSizes.sizeSmall.dp
        // copy() returns a new instance, so its ripple is built anew on first access. ripple is
        // not a constructor property, so it takes no part in equality.
        return this.copy(
            height = smallHeight,
            textStyle = AppTypography.subtitle2
        )
    }

    /**
     * Returns a copy of this style with the large button height and its text style.
     */
    fun withLargeHeight(): ButtonStyle {
        val largeHeight = ScalaSizes.sizeLarge.dp
        // This is the same as withSmallHeight, but with the large height and body1 text.
        return this.copy(
            height = largeHeight,
            textStyle = AppTypography.body1
        )
    }

    /** The compact form the playlist header asks for: [withSmallHeight]. */
    fun compact(): ButtonStyle = withSmallHeight()

    companion object {
        /** The filled style of [ScalaTextStyles]. */
        val Filled: ButtonStyle @Composable get() = ScalaTextStyles.filledButtonTextStyle()

        /** Solid element07 fill with element00 content: [ScalaTextStyles]' icon-button style. */
        val TypeDark: ButtonStyle @Composable get() = ScalaTextStyles.iconButtonTextStyle()
    }
}
