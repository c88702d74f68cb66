package ai.moises.scalaui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ColorScheme as MaterialColorScheme

/**
 * Content of the Scala theme: applies [MaterialTheme] with [colorScheme] and
 * extra-small shapes rounded by 12.dp.
 */
internal fun ScalaThemeContent(
    colorScheme: MaterialColorScheme,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    val baseShapes = MaterialTheme.shapes
    val updatedShapes = baseShapes.copy(extraSmall = RoundedCornerShape(12.dp))
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = updatedShapes,
        content = content
    )
}
