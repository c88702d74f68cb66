/*
 * Builds button styles during composition. The private base reads the current palette, and each
 * public builder copies that base with new background and content colours. Because the builders
 * are composable, their results follow the palette that ScalaTheme provides at the call site.
 */
package ai.moises.scalaui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Kotlin form of ScalaTextStyles.java (left out of the build: it repeats this object in compiled
 * form). Every builder copies the same base style with two colours replaced.
 */
object ScalaTextStyles {
    /**
     * Both fields hold this same object, so filled and outlined styles are not different
     * instances.
     */
    @JvmField val filledInstance: ScalaTextStyles = this
    @JvmField val outlinedInstance: ScalaTextStyles = this

    /**
     * The arguments follow ButtonStyle's parameter order. Stroke is null and alpha15 fills the
     * last slot, so only chipTextStyle draws a stroke.
     */
    @Composable
    private fun baseButtonStyle(): ButtonStyle = ButtonStyle(
        RoundedCornerShape(12), ScalaTheme.currentScalaColors.accentAcqua, ScalaTheme.currentScalaColors.element00,
        ScalaSizes.sizeLarge.dp, AppTypography.subtitle2, null, ScalaTheme.currentScalaColors.alpha15
    )

    /**
     * The result has a transparent background with element07 content.
     */
    @Composable
    fun filledButtonTextStyle(): ButtonStyle =
        baseButtonStyle().copy(backgroundColor = Color.Transparent, contentColor = ScalaTheme.currentScalaColors.element07)

    /**
     * The background is alphaInvert15 and the content is the acqua accent.
     */
    @Composable
    fun outlinedButtonTextStyle(): ButtonStyle = baseButtonStyle().copy(
        backgroundColor = ScalaTheme.currentScalaColors.alphaInvert15, contentColor = ScalaTheme.currentScalaColors.accentAcqua
    )

    /**
     * The background and content colours are the same as the base's.
     */
    @Composable
    fun textButtonTextStyle(): ButtonStyle = baseButtonStyle().copy(
        backgroundColor = ScalaTheme.currentScalaColors.accentAcqua, contentColor = ScalaTheme.currentScalaColors.element00
    )

    /**
     * The background is element07 with element00 content.
     */
    @Composable
    fun iconButtonTextStyle(): ButtonStyle = baseButtonStyle().copy(
        backgroundColor = ScalaTheme.currentScalaColors.element07, contentColor = ScalaTheme.currentScalaColors.element00
    )

    /** The only builder with a stroke: alphaInvert25. */
    @Composable
    fun chipTextStyle(): ButtonStyle = baseButtonStyle().copy(
        backgroundColor = Color.Transparent, contentColor = ScalaTheme.currentScalaColors.element07,
        strokeColor = SolidColor(ScalaTheme.currentScalaColors.alphaInvert25)
    )
}
