package ai.moises.data.model

/**
 * Represents the response containing information about the remaining task uploads.
 *
 * This data class holds the response from the server regarding how many tasks are left to be uploaded.
 * It also includes information about the success of the operation and any potential error message.
 *
 * @property ok Indicates if the operation was successful.
 * @property uploadsLeft The number of uploads left.
 * @property error An error message if the operation failed.
 */
data class TasksLeft(
    var ok: Boolean,
    var uploadsLeft: Int,
    var error: String
)
