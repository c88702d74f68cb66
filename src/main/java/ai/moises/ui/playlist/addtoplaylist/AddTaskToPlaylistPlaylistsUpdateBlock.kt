/*
 * Collects playlists from the provider; collectLatest cancels an unfinished handler when a newer
 * list arrives.
 */
package ai.moises.ui.playlist.addtoplaylist

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AddTaskToPlaylistViewModel.setupPlaylistsUpdateBlock() {
    playlistsProvider.getPlaylists().collectLatest { playlists ->
        playlistsCollectBlock(playlists)
    }
}
