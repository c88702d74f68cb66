/*
 * Gathers the operations of a possibly null batch of remote tasks and hands them to the repository
 * in one save call.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.model.RemoteTask
import kotlinx.coroutines.CoroutineScope

internal class SaveOperationsBlock(
    private val remoteTasks: List<RemoteTask>?,
    private val repository: TaskRepositoryImpl
) {
    /**
     * Saves the operations of all remote tasks, if there are any.
     */
    suspend fun invoke(scope: CoroutineScope) {
        // A null list or an empty set of operations skips the save; unlike the notes block,
        // failures while saving reach the caller.
        remoteTasks
            ?.flatMap { task -> task.operations }
            ?.takeIf { operations -> operations.isNotEmpty() }
            ?.let { operations ->
                repository.saveOperationEntities(
                    entities = operations
                )
            }
    }
}
