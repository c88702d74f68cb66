package app.paywall.model

/**
 * Represents a playlist task that is marked for removal from a playlist
 * 
 * @property position The position of the task in the playlist
 * @property taskId The identifier of the task to be removed
 */
data class RemovedPlaylistTask(
    val position: Int,
    val taskId: String
)
