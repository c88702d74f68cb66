package ai.moises.ui.songslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl

/**
 * Clears the stored playlist pagination by setting both values to null.
 */
private fun SongsListViewModel.resetCurrentPlaylistBody() {
    (playlistRepository as PlaylistRepositoryImpl).setPlaylistPagination(null, null)
}
