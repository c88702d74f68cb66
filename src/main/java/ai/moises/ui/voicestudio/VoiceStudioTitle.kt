/*
 * Single-line "Voice Studio" heading, padded 24dp on every side in the theme's subtitle2 style,
 * passed as the top bar's title slot.
 */
package ai.moises.ui.voicestudio

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val voiceStudioTitle: @Composable () -> Unit = {
    Text(
        "Voice Studio",
        modifier = Modifier.padding(24.dp),
        maxLines = 1,
        style = ScalaTheme.typography.subtitle2
    )
}
