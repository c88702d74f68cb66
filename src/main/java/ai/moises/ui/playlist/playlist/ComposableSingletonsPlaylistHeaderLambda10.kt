/*
 * Renders PlaylistHeader at the compact width class with fixed literal arguments. The title is one
 * word repeated many times, so this header is laid out with an overlong title.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlaylistHeaderLambda10 {
    /**
     * isShared and isOwner are not passed, so they take PlaylistHeader's defaults.
     */
    val content: @Composable () -> Unit = {
        PlaylistHeader(
            "",
            "Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist Playlist ",
            "Description",
            "By You",
            3,
            windowWidthSizeClass = WindowWidthSizeClass.Compact,
            expirationText = "Ends on February 16",
            howItWorksText = "How it works",
            membersText = "1 member"
        )
    }
}
