/*
 * Shared contract for insert shapes that expose common notification insert data.
 */
package ai.moises.data.model.entity.notificationmessage

interface NotificationMessageInsertEntity {
    val data: NotificationMessageInsertData
}
