/*
 * Declares the remote calls that fetch notification pages by limit and offset and mark messages
 * read, seen or synced.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.remote.notification.NotificationPageRemote.NotificationMessageRemote
import ai.moises.data.model.remote.notification.NotificationPageRemote

/**
 * The remote side of the notification repository: the backend's notification feed.
 */
interface NotificationPreferenceMarker {
    /**
     * May return null instead of a page.
     */
    suspend fun getNotificationsPage(limit: Int, offset: Int, onlyUnread: Boolean): NotificationPageRemote?

    suspend fun fetchPaged(limit: Int, offset: Int, onlyUnread: Boolean): List<NotificationMessageRemote>

    suspend fun markNotificationsAsRead(messageIds: List<String?>)

    suspend fun markNotificationsAsSeen(messageIds: List<String?>)

    /**
     * read is required while seen may be null.
     */
    suspend fun markSynced(messageIds: List<String>, read: Boolean, seen: Boolean?)
}
