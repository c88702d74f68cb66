/*
 * Creates a playlist remotely and converts the returned DTO to an entity, yielding null when the
 * service returns null.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity

suspend fun PlaylistRepositoryImpl.createPlaylistBody(name: String, description: String?): PlaylistEntity? {
    return remoteDataSource.playlistRemoteService.createPlaylist(name, description)?.let { dto ->
        PlaylistEntity.fromDto(dto)
    }
}
