package ai.moises.ui.joinplaylist

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

/**
 * Calls JoinPlaylistContent again with the captured arguments, with the lowest bit of changed set;
 * default is passed through as captured.
 */
internal class JoinPlaylistContentLambda(
    private val inviteTitle: String,
    private val playlistName: String,
    private val songsDescription: String,
    private val modifier: q_2,
    private val changed: Int,
    private val default: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(
        composer: j_2,
        changedFlags: Int
    ) = JoinPlaylistContent(
        c_2.b0(changed or 1),
        default,
        composer,
        modifier,
        inviteTitle,
        playlistName,
        songsDescription
    )
}
