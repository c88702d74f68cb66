package ai.moises.ui.playlist.playlistslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract

/**
 * Reloads the playlists list, with the playlists the user joined as a guest (the repository's flag
 * reaches the list query as asGuest). The new list reaches the observers through the repository's
 * playlist state.
 */
class RefreshPlaylistInteractor(private val playlistRepository: PlaylistRepositoryContract) {

    operator fun invoke(forceRefresh: Boolean = false) {
        playlistRepository.refreshPlaylists(true)
    }
}
