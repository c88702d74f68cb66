/*
 * Adds setlist and task ids to shared insert data, exposed through
 * NotificationMessageInsertEntity.
 */
package ai.moises.data.model.entity.notificationmessage

data class SetlistNotificationMessageInsertEntity(
    override val data: NotificationMessageInsertData,
    val setlistId: String,
    val taskId: String
) : NotificationMessageInsertEntity
