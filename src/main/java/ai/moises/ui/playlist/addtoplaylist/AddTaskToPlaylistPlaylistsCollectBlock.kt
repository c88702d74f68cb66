/*
 * Forwards each received playlist list to updates through postValue.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.domain.model.Playlist

internal suspend fun AddTaskToPlaylistViewModel.playlistsCollectBlock(playlists: List<Playlist>) {
    updates.postValue(playlists)
}
