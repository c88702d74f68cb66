/*
 * Resolves the play-all string resource during composition and renders it as a button label
 * through PlaylistActionButtonText.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object PlaylistHeaderPlayAllText {
    val content: @Composable () -> Unit = {
        PlaylistActionButtonText(stringResource(R.string.play_all_notification_title))
    }
}
