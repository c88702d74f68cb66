/*
 * Keeps the local notification store in step with the remote notification service.
 * reloadNotifications holds the mutex while it pulls every remote page, stores the setlist
 * messages locally, and then marks the local unsynced entries as synced on both sides. The
 * mark-as-read and mark-as-seen calls update the local source first and the remote one second.
 * Unread ids and counts are local flows, while group invites are read straight from the remote
 * service. Each public call switches to dispatcher.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.NotificationMessageInsertData
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import ai.moises.data.model.remote.notification.NotificationPageRemote.NotificationMessageRemote
import ai.moises.data.model.remote.notification.SetlistNotificationMessageRemote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationRepositoryImpl(
    internal val dispatcher: CoroutineDispatcher,
    private val notificationRemoteDataSource: NotificationRemoteDataSource,
    private val notificationLocalDataSource: NotificationLocalDataSource
) : NotificationRepository {
    /** The name the helper files give to [notificationLocalDataSource]. */
    internal val localDataSource get() = notificationLocalDataSource

    /** The name the helper files give to [notificationRemoteDataSource]. */
    internal val remoteDataSource get() = notificationRemoteDataSource


    /**
     * Held for a whole reload, so a second reloadNotifications call waits until the first has
     * fetched, inserted and synced.
     */
    internal val mutex = Mutex()

    override suspend fun reloadNotifications(): Unit = withContext(dispatcher) {
        // getUnsyncedNotifications is called only after the insert has finished, so it reads the
        // local state that the insert left behind.
        mutex.withLock {
            fetchAllSetlistNotifications()

            syncNotifications(notificationLocalDataSource.getUnsyncedNotifications())
        }
    }

    /**
     * Only setlist messages are kept; other remote types, such as group invites, are fetched but
     * never stored here.
     */
    internal suspend fun fetchAllSetlistNotifications() {
        val setlistNotificationMessageRemotes =
            recursiveReloadNotifications()
                .filterIsInstance<SetlistNotificationMessageRemote>()

        notificationLocalDataSource.insert(
            setlistNotificationMessageRemotes.map { remote ->
                SetlistNotificationMessageInsertEntity(
                    data = NotificationMessageInsertData(
                        sentAt = remote.data.sentAt.time,
                        messageId = remote.data.id,
                        read = remote.data.read,
                        content = remote.data.content,
                    ),
                    setlistId = remote.setlistId,
                    taskId = remote.taskId
                )
            }
        )
    }

    // Loads the remote notifications page by page until a page comes back shorter than the limit
    private suspend fun recursiveReloadNotifications(
        limit: Int = 100,
        offset: Int = 0,
        onlyUnread: Boolean = false,
    ): List<NotificationMessageRemote> = withContext(dispatcher) {
        // With limit 100 and 237 remote messages, the calls run at offsets 0, 100 and 200 and
        // return 100, 100 and 37 items, which join into 237. If the total is exactly 200, a third
        // call returns an empty list and ends the paging.
        val remoteList = notificationRemoteDataSource.fetchPaged(limit, offset, onlyUnread)

        if (remoteList.size < limit)
            return@withContext remoteList

        // Each full page adds one level of recursion, and the lists are joined as the calls
        // return.
        remoteList + recursiveReloadNotifications(
            offset = offset + limit,
            limit = limit,
            onlyUnread = onlyUnread
        )
    }

    /**
     * Reads only the first page of at most 100 messages and keeps the group invites among them, so
     * later pages are not checked.
     */
    override suspend fun getUnreadGroupNotifications(): List<GroupInviteNotificationMessageRemote> = withContext(dispatcher) {
        notificationRemoteDataSource.fetchPaged(limit = 100, offset = 0, onlyUnread = false)
            .filterIsInstance<GroupInviteNotificationMessageRemote>()
    }

    /**
     * withContext covers only getting the flow; collecting it runs in the collector's context.
     */
    override suspend fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>> = withContext(dispatcher) {
        notificationLocalDataSource.getUnreadNotificationsIds(setlistId)
    }

    override suspend fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>> = withContext(dispatcher) {
        notificationLocalDataSource.getUnreadSetlistNotificationsCount()
    }

    /**
     * The remote call runs only after the local update returns, so if the remote call throws, the
     * local rows stay marked as read.
     */
    override suspend fun markNotificationAsRead(messageIds: List<String>): Unit = withContext(dispatcher) {
        notificationLocalDataSource.updateUnreadNotifications(messageIds).also {
            notificationRemoteDataSource.markNotificationsAsRead(messageIds)
        }
    }

    override suspend fun markNotificationAsReadByMessageIds(messageIds: List<String?>): Unit = withContext(dispatcher) {
        notificationLocalDataSource.updateUnreadNotificationsByMessageIds(messageIds).also {
            notificationRemoteDataSource.markNotificationsAsRead(messageIds)
        }
    }

    override suspend fun markNotificationAsSeenByMessageIds(messageIds: List<String?>): Unit = withContext(dispatcher) {
        notificationLocalDataSource.updateUnseenNotificationsByMessageIds(messageIds).also {
            notificationRemoteDataSource.markNotificationsAsSeen(messageIds)
        }
    }

    /**
     * Remote entries are matched by messageId and local ones by id. This method does not switch to
     * dispatcher, so it relies on the caller's context, as reloadNotifications provides.
     */
    internal suspend fun syncNotifications(notifications: List<NotificationMessageEntity>) {
        notificationRemoteDataSource.markSynced(notifications.map { it.messageId }, true, true)
            .also {
                notificationLocalDataSource.updateSynced(notifications.map { NotificationMessageEntity.UpdateSynced(it.id) })
            }
    }

    /**
     * Deletes only local rows; nothing is sent to the remote service.
     */
    override suspend fun clear(): Unit = withContext(dispatcher) {
        notificationLocalDataSource.deleteAllNotifications()
    }
}
