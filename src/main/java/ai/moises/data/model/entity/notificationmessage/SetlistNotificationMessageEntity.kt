/*
 * Links a notification, through notificationId, to a setlist and task under its own id.
 */
package ai.moises.data.model.entity.notificationmessage

data class SetlistNotificationMessageEntity(
    val id: Long,
    val notificationId: Long,
    val setlistId: String,
    val taskId: String
)
