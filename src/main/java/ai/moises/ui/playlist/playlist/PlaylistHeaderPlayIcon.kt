/*
 * Draws the play-button drawable as a Material3 Icon, tinted by Icon's default content color.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

internal object PlaylistHeaderPlayIcon {
    /**
     * The caller's Dp goes through Modifier.size, so it sets both the width and the height of the
     * icon.
     */
    val content: @Composable (Dp) -> Unit = { iconSize ->
        Icon(painterResource(R.drawable.ic_play_button), "", Modifier.size(iconSize))
    }
}
