/*
 * Refreshes members of the current playlist, returning early without one and ignoring any thrown
 * error.
 */
package ai.moises.ui.playlist.playlist

internal suspend fun PlaylistViewModel.refreshMembers() {
    try {
        val playlistId = currentPlaylist?.id ?: return
        setlistMemberRepository.refreshSetlistMembers(playlistId)
    } catch (e: Throwable) {
        // Refresh failures are ignored
    }
}
