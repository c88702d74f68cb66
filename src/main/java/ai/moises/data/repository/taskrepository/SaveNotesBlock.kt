/*
 * Gathers the notes of a batch of remote tasks, maps them to local note entities and stores them
 * through the repository's local data source.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.datamapper.TaskNoteMapper
import ai.moises.data.model.RemoteTask
import kotlinx.coroutines.CoroutineScope

internal class SaveNotesBlock(
    private val remoteTasks: List<RemoteTask>,
    private val repository: TaskRepositoryImpl
) {
    /**
     * Saves the notes of all remote tasks locally; failures are ignored.
     */
    suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // All notes go out in one save call, so an exception while mapping or saving skips the
            // whole batch.
            val remoteNotes = remoteTasks.flatMap { task -> task.notes }
            val entities = TaskNoteMapper.map(null, remoteNotes)
            repository.localDataSource.saveRemoteTaskNotes(notes = entities)
        }
    }
}
