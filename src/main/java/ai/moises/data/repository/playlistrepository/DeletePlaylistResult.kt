/*
 * Deletes one playlist remotely and wraps success or any thrown Throwable in a Result instead of
 * rethrowing it.
 */
package ai.moises.data.repository.playlistrepository

suspend fun PlaylistRepositoryImpl.deletePlaylistResult(playlistId: String): Result<Unit> = try {
    remoteDataSource.playlistRemoteService.deletePlaylist(playlistId)
    Result.success(Unit)
} catch (t: Throwable) {
    Result.failure(t)
}
