/*
 * Renders share-playlist content from a state built with one true argument.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composable

@JvmField
val sharePlaylistContentEnabled: @Composable () -> Unit = {
    SharePlaylistContent(SharePlaylistUIState(true))
}
