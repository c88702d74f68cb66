package ai.moises.scalaui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Kotlin form of ScalaTheme.java (left out of the build: it repeats this object in compiled form).
 * The colours are the palette that the [ScalaTheme] composable provides.
 */
object ScalaTheme {
    @JvmField val typography: AppTypography = AppTypography.instance
    @JvmField val filledStyles: ScalaTextStyles = ScalaTextStyles.filledInstance
    @JvmField val outlinedStyles: ScalaTextStyles = ScalaTextStyles.outlinedInstance
    @JvmField val shapes: AvatarStyles = AvatarStyles
    @JvmField val avatarStyles: AvatarStyles = AvatarStyles

    /** Must be read during composition. */
    val currentScalaColors: ColorScheme
        @Composable @ReadOnlyComposable get() = ScalaColors.localScalaColorPalette.current

    /** The same palette as [currentScalaColors], under the name the menus read. */
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = ScalaColors.localScalaColorPalette.current

    /** The same palette as [currentScalaColors], under the name most screens read. */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = ScalaColors.localScalaColorPalette.current
}
