/*
 * Wraps content in the Scala palette and a Material 3 color scheme, picking the dark or light
 * variant of each from darkTheme, which defaults to the system setting.
 */
package ai.moises.scalaui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ScalaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val scalaColorScheme = if (darkTheme) ScalaColors.darkScalaColors else ScalaColors.lightScalaColors
    val materialColorScheme = if (darkTheme) ScalaColors.materialColorScheme else ScalaColors.defaultMaterialColorScheme

    // Providing the palette outside MaterialTheme lets content read both schemes.
    CompositionLocalProvider(ScalaColors.localScalaColorPalette provides scalaColorScheme) {
        MaterialTheme(
            colorScheme = materialColorScheme,
            content = content
        )
    }
}
