/*
 * Draws the locked-play drawable as a Material3 Icon. It has the same (Dp) signature as
 * PlaylistHeaderPlayIcon, so either can fill the same slot.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

internal object PlaylistHeaderPlayLockIcon {
    /**
     * iconSize sets both the width and the height through Modifier.size.
     */
    val content: @Composable (Dp) -> Unit = { iconSize ->
        Icon(painterResource(R.drawable.ic_round_play_lock), "", Modifier.size(iconSize))
    }
}
