package ai.moises.data.model

/**
 * Represents the response from submitting a task for audio separation.
 *
 * This data class holds the response information when a task is submitted, including details about the task's status,
 * the task ID, the file name, and any error message if the submission failed.
 *
 * @property ok Indicates whether the task submission was successful.
 * @property taskId The unique identifier for the task.
 * @property fileName The name of the file associated with the task.
 * @property error The error message if the task submission failed.
 */
data class TaskSubmissionResponse(
    var ok: Boolean,
    var taskId: String?,
    var fileName: String?,
    var error: String?
)
