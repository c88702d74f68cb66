/*
 * Clears the stored playlist pagination by setting both of its values to null.
 */
package ai.moises.ui.songslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl

internal fun SongsListViewModel.resetCurrentPlaylist() {
    (playlistRepository as PlaylistRepositoryImpl).setPlaylistPagination(null, null)
}
