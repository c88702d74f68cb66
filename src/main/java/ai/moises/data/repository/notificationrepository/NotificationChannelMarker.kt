/*
 * Declares reads and writes over stored notification messages: inserts, unread ids and per-setlist
 * unread counts as flows, and updates to the read, unread, seen and synced marks.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import kotlinx.coroutines.flow.Flow

/**
 * The local side of the notification repository: the stored setlist notification messages.
 */
interface NotificationChannelMarker {
    /**
     * Not suspending, unlike the writes, so it returns its list directly on the calling thread.
     */
    fun getUnsyncedNotifications(): List<NotificationMessageEntity>

    suspend fun insert(notifications: List<SetlistNotificationMessageInsertEntity>)

    /**
     * The setlist id may be null.
     */
    fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>>

    fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>>

    suspend fun updateUnreadNotifications(messageIds: List<String>)

    /**
     * Takes nullable ids, unlike updateUnreadNotifications.
     */
    suspend fun updateUnreadNotificationsByMessageIds(messageIds: List<String?>)

    suspend fun updateUnseenNotificationsByMessageIds(messageIds: List<String?>)

    suspend fun updateSynced(updates: List<NotificationMessageEntity.UpdateSynced>)

    suspend fun updateRead(vararg updates: NotificationMessageEntity.UpdateRead)

    suspend fun deleteAllNotifications()
}
