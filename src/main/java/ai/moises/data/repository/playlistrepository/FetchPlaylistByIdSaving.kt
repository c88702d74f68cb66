/*
 * Fetches a playlist remotely, maps it to an entity, saves it asynchronously and returns it.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity

internal suspend fun PlaylistRepositoryImpl.fetchPlaylistByIdSaving(playlistId: String): PlaylistEntity? {
    val dto = remoteDataSource.playlistRemoteService.getPlaylistById(playlistId)
    // A null response yields null and skips the save.
    val mapped = dto?.let { PlaylistEntity.fromDto(it) }
    if (mapped != null) {
        savePlaylistsAsync(mapped)
    }
    return mapped
}
