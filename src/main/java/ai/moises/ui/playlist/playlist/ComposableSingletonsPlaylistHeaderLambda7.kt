/*
 * Renders PlaylistHeader at the compact width class with both isShared and isOwner set to true.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlaylistHeaderLambda7 {
    /**
     * Int.MAX_VALUE fills the fifth positional slot where the sibling variants pass 3, which puts
     * that argument at its upper bound.
     */
    val content: @Composable () -> Unit = {
        PlaylistHeader(
            "",
            "Playlist",
            "Description",
            "By You",
            Int.MAX_VALUE,
            windowWidthSizeClass = WindowWidthSizeClass.Compact,
            isShared = true,
            isOwner = true,
            expirationText = "Ends on February 16",
            howItWorksText = "How it works",
            membersText = "1 membro"
        )
    }
}
