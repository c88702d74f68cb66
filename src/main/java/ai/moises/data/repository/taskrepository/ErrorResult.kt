/*
 * Wraps a failure exception as a TaskState, printed as Error(...).
 */
package ai.moises.data.repository.taskrepository


data class ErrorResult(val exception: Exception) : TaskState() {
    override fun toString(): String = "Error(exception=$exception)"
}
