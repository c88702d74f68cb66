package ai.moises.data.repository.taskrepository

import ai.moises.data.model.OperationType
import ai.moises.data.model.operations.Operation

/**
 * Returns operations for the given task and types, using the local cache when possible
 * and falling back to the remote datasource otherwise.
 */
internal suspend fun TaskRepositoryImpl.getOperationsOfTypesByTaskId(
    taskId: String,
    types: List<OperationType>
): List<Operation>? {
    val cachedOperations = getOperationsByTypesLocally(
        taskId = taskId,
        types = types,
    )

    // An empty cached list counts as a miss, so the remote source is queried on both null and
    // empty results.
    if (!cachedOperations.isNullOrEmpty()) {
        return cachedOperations
    }

    return getOperationsByTypesRemote(
        taskId = taskId,
        types = types,
    )
}
