package ai.moises.ui.joinplaylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls JoinPlaylistContent again with the captured arguments.
 * default is passed through as captured.
 */
internal class JoinPlaylistContentRecomposer(
    private val inviteTitle: String,
    private val playlistName: String,
    private val songsDescription: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() = JoinPlaylistContent(
        inviteTitle,
        playlistName,
        songsDescription,
        modifier
    )
}
