/*
 * Declares the repository calls for notification messages: reload, unread group invites, unread
 * ids and counts, read and seen marks, and clear.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import kotlinx.coroutines.flow.Flow

/**
 * The notification repository: in-app notification messages, read and seen states.
 */
interface NotificationEventMarker {
    suspend fun reloadNotifications(): Unit
    suspend fun getUnreadGroupNotifications(): List<GroupInviteNotificationMessageRemote>
    /**
     * Suspends and then hands back a flow, so the caller waits once before it can collect.
     */
    suspend fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>>
    suspend fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>>
    suspend fun markNotificationAsRead(messageIds: List<String>): Unit
    suspend fun markNotificationAsReadByMessageIds(messageIds: List<String?>): Unit
    suspend fun markNotificationAsSeenByMessageIds(messageIds: List<String?>): Unit
    suspend fun clear(): Unit
}
