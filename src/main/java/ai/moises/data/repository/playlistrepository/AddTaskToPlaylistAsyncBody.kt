/*
 * Forwards both ids unchanged to addTaskToPlaylist and returns nothing itself.
 */
package ai.moises.data.repository.playlistrepository

suspend fun PlaylistRepositoryImpl.addTaskToPlaylistAsyncBody(playlistId: String, taskId: String) {
    addTaskToPlaylist(playlistId, taskId)
}
