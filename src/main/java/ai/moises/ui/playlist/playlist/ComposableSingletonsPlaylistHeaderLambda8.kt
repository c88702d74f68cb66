/*
 * Renders the plainest PlaylistHeader variant: compact width class and fixed literals. No isShared
 * or isOwner argument is passed, so both take PlaylistHeader's defaults.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlaylistHeaderLambda8 {
    val content: @Composable () -> Unit = {
        PlaylistHeader(
            "",
            "Playlist",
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
