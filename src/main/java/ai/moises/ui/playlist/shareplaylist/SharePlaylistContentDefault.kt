/*
 * Renders share-playlist content from a state built with one false argument.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composable

@JvmField
val sharePlaylistContentDefault: @Composable () -> Unit = {
    SharePlaylistContent(SharePlaylistUIState(false))
}
