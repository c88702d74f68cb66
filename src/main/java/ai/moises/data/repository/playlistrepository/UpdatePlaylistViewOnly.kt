package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity

/**
 * Updates the view-only state of a playlist on the remote server.
 *
 * Delegates to `updatePlaylistViewOnly` on the remote data source. If the returned [PlaylistDTO] is
 * non-null it is mapped to a [PlaylistEntity] and returned; otherwise `null` is returned.
 *
 * @param playlistId The identifier of the playlist to update.
 * @param viewOnly   The new view-only state of the playlist.
 * @return The updated [PlaylistEntity], or `null` if the server returned no playlist.
 *
 * Called by [PlaylistRepositoryImpl.updatePlaylistViewOnly].
 */
internal suspend fun PlaylistRepositoryImpl.updatePlaylistViewOnly(
    playlistId: String,
    viewOnly: Boolean
): PlaylistEntity? = remoteDataSource
    .updatePlaylistViewOnly(id = playlistId, viewOnly = viewOnly)
    ?.let { playlistDTO -> PlaylistEntity.fromDTO(playlistDTO = playlistDTO) }
