/*
 * Runs the playlist refresh, passing on whether state should be updated.
 */
package ai.moises.ui.songslist

internal suspend fun SongsListViewModel.refreshPlaylists(withStateUpdate: Boolean) {
    refreshPlaylistInteractor(withStateUpdate)
}
