/*
 * Previews an icon drawn from a drawable resource inside the app theme. It is tinted with the
 * theme's caption colour and labelled with a string resource for accessibility.
 */
package ai.moises.ui.recorder

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun RecorderCaptionIconPreview() {
    ScalaTheme {
        Icon(
            painter = painterResource(id = 2131231553),
            contentDescription = stringResource(id = 2132017203),
            tint = ScalaTheme.currentScalaColors.caption,
        )
    }
}
