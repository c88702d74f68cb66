package ai.moises.data.dao

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the notificationMessage table, reached through AppDatabase.setlistNotificationMessageDao().
 */
interface NotificationMessageDao {
    fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>>

    fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>>

    suspend fun updateUnreadNotifications(messageIds: List<String>)

    suspend fun updateUnreadNotificationsByMessageIds(messageIds: List<String?>)

    suspend fun updateUnseenNotificationsByMessageIds(messageIds: List<String?>)

    suspend fun updateSynced(updates: List<NotificationMessageEntity.UpdateSynced>)

    suspend fun updateRead(vararg updates: NotificationMessageEntity.UpdateRead)

    suspend fun deleteAllNotifications()

    /** Stores each notification with its setlist and task; a message id already stored is skipped. */
    suspend fun insert(notifications: List<SetlistNotificationMessageInsertEntity>)
}
