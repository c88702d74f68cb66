/*
 * Returns the locally stored playlist if present; otherwise falls back to fetchPlaylistById for
 * the same id.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity

internal suspend fun PlaylistRepositoryImpl.getPlaylistByIdFallback(playlistId: String): PlaylistEntity? {
    return localDataSource.playlistLocalService.fetchPlaylist(playlistId)
        ?.let { PlaylistEntity.fromDto(it) }
        ?: fetchPlaylistById(playlistId)
}
