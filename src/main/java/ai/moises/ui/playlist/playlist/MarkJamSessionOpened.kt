/*
 * For jam-session playlists only, calls the repository's assetPlaylistExists with the playlist id;
 * other types do nothing.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist

internal suspend fun PlaylistViewModel.markJamSessionOpenend(playlist: Playlist) {
    if (playlist.type == PlaylistType.JamSession) {
        playlistRepository.assetPlaylistExists(playlist.id)
    }
}
