/*
 * Checks playlist availability, refreshing playlists first when unavailable, then publishes the
 * result to observers.
 */
package ai.moises.ui.playlist.playlist

internal suspend fun PlaylistViewModel.checkIfIsAvailable(playlistId: String) {
    val result = getIsPlaylistAvailableInteractor(playlistId)
    if (result.not()) {
        refreshPlaylistInteractor(false)
    }
    isAvailableLiveData.value = result
}
