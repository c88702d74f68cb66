/*
 * Composable slot lambda that draws the shared back drawable from the scalaui resources as an
 * Image, with no extra modifiers applied.
 */
package ai.moises.ui.applanguage

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

internal val appLanguageBackIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(
            id = ai.moises.scalaui.R.drawable.ic_back
        ),
        contentDescription = "",
        modifier = Modifier
    )
}
