/*
 * Removes one task from a playlist by calling the remote service and then the local store, and
 * returns any exception from either call as a failed Result.
 */
package ai.moises.data.repository.playlistrepository

internal class RemoveTaskFromPlaylistBlock(
    private val repository: PlaylistRepositoryImpl,
    private val playlistTaskId: String
) {

    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            repository.remoteDataSource.playlistRemoteService
                .removeTaskFromPlaylist(id = playlistTaskId)

            // This step is skipped when the remote call throws, so the local row stays until a
            // later removal succeeds.
            repository.localDataSource.playlistLocalService
                .removeTask(taskId = playlistTaskId)
        }
    }
}
