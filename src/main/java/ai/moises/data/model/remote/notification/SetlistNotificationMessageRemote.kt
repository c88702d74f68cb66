/*
 * Notification message tied to a setlist, carrying shared message data plus setlist and task ids.
 */
package ai.moises.data.model.remote.notification

data class SetlistNotificationMessageRemote(
    val data: NotificationPageRemote.NotificationMessageData,
    val setlistId: String,
    val taskId: String
) : NotificationPageRemote.NotificationMessageRemote
