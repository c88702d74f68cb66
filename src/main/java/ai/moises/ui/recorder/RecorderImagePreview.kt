/*
 * Previews an image from a drawable resource inside the app theme, with a string resource as its
 * content description.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun RecorderImagePreview() {
    ScalaTheme {
        // Unlike Icon, Image applies no tint by default, so the drawable keeps its own colours.
        Image(
            painter = painterResource(id = 2131231250),
            contentDescription = stringResource(id = 2132017203),
        )
    }
}
