/*
 * Renders share-playlist content with two true flags and the Share action in its state.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composable

@JvmField
val sharePlaylistContentWithShareAction: @Composable () -> Unit = {
    SharePlaylistContent(SharePlaylistUIState(true, true, SharePlaylistAction.Share))
}
