/*
 * Applies task changes to a task in local storage only. Any exception is swallowed, so callers get
 * no signal that the update failed.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.TaskChanges

internal class UpdatePlaylistTaskBlock(
    private val repository: PlaylistRepositoryImpl,
    private val taskId: String,
    private val taskChanges: TaskChanges
) {

    suspend operator fun invoke() {
        runCatching {
            repository.localDataSource.updateTask(
                taskId = taskId,
                taskChanges = taskChanges
            )
        }
    }
}
