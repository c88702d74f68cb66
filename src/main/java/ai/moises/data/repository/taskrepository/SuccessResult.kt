/*
 * Wraps a successfully loaded Task as a TaskState, printed as Success(...).
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Task

data class SuccessResult(val task: Task) : TaskState() {
    override fun toString(): String = "Success(task=$task)"
}
