/*
 * Provides a 24 dp placeholder icon drawn from a drawable resource and tinted with the current
 * Scala theme icon color.
 */
package ai.moises.ui.featureannouncement

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal val FeatureAnnouncementPlaceholderIcon: @Composable () -> Unit = {
    val mockImage = painterResource(R.drawable.img_placeholder)
    val color = ScalaTheme.currentScalaColors.iconColor
    Icon(
        mockImage,
        "",
        Modifier.size(24.dp),
        color,
    )
}
