/*
 * Combines a playlist list and a session state into one PlaylistsListState; serves as the combine
 * transform.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.data.SessionState
import ai.moises.domain.model.Playlist

internal fun buildPlaylistsListState(
    playlists: List<Playlist>,
    networkState: SessionState
): PlaylistsListState = PlaylistsListState(playlists, networkState)
