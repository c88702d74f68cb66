/*
 * Pairs the playlists to display with the current session network state.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.data.SessionState
import ai.moises.domain.model.Playlist

data class PlaylistsListState(
    val playlists: List<Playlist>,
    val networkState: SessionState
)
