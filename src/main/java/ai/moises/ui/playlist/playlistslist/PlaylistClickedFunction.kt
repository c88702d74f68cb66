/*
 * Builds the adapter's item-click callback, which hands the playlist at a position to the listener
 * and skips null items or listeners.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.model.Playlist

@Suppress("FunctionName")
internal fun PlaylistClickedFunction(adapter: PlaylistsAdapter) =
    object : Function1<Int, Unit> {
        override fun invoke(position: Int) {
            (adapter.getItem(position) as Playlist?)?.let { playlist -> adapter.listener?.onPlaylistClicked(playlist) }
        }
    }
