/*
 * Carries a playlist and a source string for opening its details.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.model.Playlist

data class ActionPlaylistsToPlaylistDetails(val playlist: Playlist, val source: String)
