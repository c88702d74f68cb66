/*
 * Stacks a clickable video card's parts vertically with 8dp gaps: a thumbnail loaded from a URL
 * through Coil, a title, and a row pairing the play icon with the play time text.
 */
package ai.moises.ui.common

import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A note's or a playlist's video, as the song instructions and playlist header show it: the
 * thumbnail (16:9), the title, and the play time after the small play icon ([VideoSectionPlayIcon]).
 * A tap anywhere calls [onClick].
 */
@Composable
fun videoSection(
    imageUrl: String,
    title: String,
    playTime: String,
    modifier: Modifier? = null,
    onClick: () -> Unit = {},
) {
    // A null modifier falls back to the empty Modifier; clickable is chained after the caller's
    // modifier, so it covers whatever size that modifier sets.
    Column(
        modifier = (modifier ?: Modifier).clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Width fills the column and height follows from 16:9, so 320dp wide gives 180dp tall;
        // Crop fills that box, cutting off overflow, before the clip rounds the corners.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f).clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
        // Titles longer than two lines end in an ellipsis, which keeps the card's height bounded.
        Text(
            text = title,
            color = ScalaTheme.currentScalaColors.textPrimary,
            style = AppTypography.labelLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The icon and the time sit 4dp apart, centred vertically on each other.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            VideoSectionPlayIcon()
            Text(text = playTime, color = ScalaTheme.currentScalaColors.textSecondary, style = AppTypography.labelSmall)
        }
    }
}
