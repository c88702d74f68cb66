/*
 * Replaces one entry of the playlist state with a freshly fetched copy.
 */
package ai.moises.data.repository.playlistrepository

internal suspend fun PlaylistRepositoryImpl.refreshPlaylistEntry(playlistId: String, index: Int) {
    try {
        // The index must be in range; an out-of-range index throws and is swallowed below.
        val updated = playlistsState.value.toMutableList()
        // A null fetch result leaves the state untouched.
        fetchPlaylistById(playlistId)?.let { refreshed ->
            updated[index] = refreshed
            playlistsState.value = updated
        }
    } catch (e: Exception) {
        // A failed refresh leaves the current list unchanged.
    }
}
