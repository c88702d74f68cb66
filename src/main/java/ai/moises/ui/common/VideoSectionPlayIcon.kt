/*
 * Draws the small filled play drawable as a 16 dp icon tinted with the theme's labelSmall color,
 * with an empty content description.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val VideoSectionPlayIcon: @Composable () -> Unit = {
    Icon(
        painter = androidx.compose.ui.res.painterResource(R.drawable.ic_small_play_new_filled),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = ScalaTheme.colors.labelSmall,
    )
}
