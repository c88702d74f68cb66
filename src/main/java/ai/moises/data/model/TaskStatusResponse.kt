package ai.moises.data.model

/**
 * Represents the response for checking the status of a task.
 *
 * This data class holds the response information when checking the status of a task,
 * including information about the task ID and any errors that might have occurred.
 *
 * @property ok Indicates if the task status was successfully retrieved.
 * @property error The error message if the operation failed, or null if no error occurred.
 * @property taskId The unique identifier of the task being checked.
 * @property info Additional information about the task or its status (optional).
 */
data class TaskStatusResponse(
    var ok: Boolean,
    var error: String?,
    var taskId: String?,
    var info: String?
)
