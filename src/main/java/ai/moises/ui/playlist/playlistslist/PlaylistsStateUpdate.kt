/*
 * Publishes a playlists list state by assigning it to playlistsMutable.
 */
package ai.moises.ui.playlist.playlistslist

internal fun PlaylistListViewModel.updatePlaylistsState(state: PlaylistsListState) {
    playlistsMutable.value = state
}
