package ai.moises.ui.playlist.playlistslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract

/**
 * Reloads the playlists list; a forced refresh skips the cache. The new list reaches the
 * observers through the repository's playlist state.
 */
class RefreshPlaylistInteractor(private val playlistRepository: PlaylistRepositoryContract) {

    operator fun invoke(forceRefresh: Boolean = false) {
        playlistRepository.refreshPlaylists(readCache = !forceRefresh)
    }
}
