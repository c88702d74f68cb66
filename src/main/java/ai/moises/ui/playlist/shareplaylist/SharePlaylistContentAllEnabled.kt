/*
 * Renders share-playlist content with the first two state arguments true.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composable

@JvmField
val sharePlaylistContentAllEnabled: @Composable () -> Unit = {
    SharePlaylistContent(SharePlaylistUIState(true, true))
}
