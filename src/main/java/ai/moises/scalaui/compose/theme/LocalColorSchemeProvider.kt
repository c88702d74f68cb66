/*
 * Exposes the current color scheme to composables through a static composition local.
 */
package ai.moises.scalaui.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Provides the current [ColorScheme]; defaults to [ColorScheme.Default]. */
@Suppress("ConstPropertyName")
public val LocalColorSchemeProvider: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf {
    // Used when no provider is above.
    ColorScheme.Default
}
