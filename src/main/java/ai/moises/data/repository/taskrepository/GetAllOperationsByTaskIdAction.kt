/*
 * Returns a task's stored operations, querying the remote source only when none are stored
 * locally.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.model.operations.Operation

internal class GetAllOperationsByTaskIdAction(private val repository: TaskRepositoryImpl, private val taskId: String) {
    suspend operator fun invoke(): List<Operation>? {
        // An empty local list becomes null, so it falls through to the remote call.
        val operations = with(repository) { getAllOperationsLocally(taskId) }.ifEmpty { null }

        if (operations != null && operations.isNotEmpty()) {
            return operations
        }

        return with(repository) {
            getOperationsRemote(taskId)
        }
    }
}
