package ai.moises.data

/**
 * Represents that the item with [taskId] has been updated.
 *
 * @param taskId the identifier of the updated task
 */
data class ItemUpdated(val taskId: String) : UploadState()
