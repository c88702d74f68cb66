/*
 * Fetches a playlist by id from the remote service and returns its nullable DTO unchanged.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO

suspend fun PlaylistRepositoryImpl.assetPlaylistExistsBody(playlistId: String): PlaylistDTO? =
    remoteDataSource.playlistRemoteService.getPlaylistById(playlistId)
