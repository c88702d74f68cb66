/*
 * Forwards both flags unchanged to reloadPlaylists, which performs the actual reload.
 */
package ai.moises.data.repository.playlistrepository

private suspend fun PlaylistRepositoryImpl.refreshPlaylistsWith(
    withSharedPlaylists: Boolean,
    withStateUpdate: Boolean
) {
    reloadPlaylists(
        withSharedPlaylists = withSharedPlaylists,
        withStateUpdate = withStateUpdate
    )
}
