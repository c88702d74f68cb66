package ai.moises.ui.voicestudio

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * maxLines = 1 keeps the title on one line in the top bar.
 */
internal val voiceStudioTitle: @Composable () -> Unit = {
    Text(
        "Voice Studio",
        modifier = b_2.v(androidx.compose.foundation.f.f(), 24),
        maxLines = 1,
        style = ScalaTheme.typography.subtitle2
    )
}
