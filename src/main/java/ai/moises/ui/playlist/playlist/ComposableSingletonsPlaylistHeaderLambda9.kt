/*
 * Renders PlaylistHeader at the expanded width class with isShared set to true.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlaylistHeaderLambda9 {
    /**
     * isOwner is not passed, so the header is shared while ownership is left to PlaylistHeader's
     * default.
     */
    val content: @Composable () -> Unit = {
        PlaylistHeader(
            "",
            "Playlist",
            "Description",
            "By You",
            3,
            windowWidthSizeClass = WindowWidthSizeClass.Expanded,
            isShared = true,
            expirationText = "Ends on February 16",
            howItWorksText = "How it works",
            membersText = "1 member"
        )
    }
}
