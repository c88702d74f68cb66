/*
 * Requests one remote notifications page of up to 100 from offset 0 with onlyUnread false, keeps
 * only group invite messages, and returns an empty list when the page or its messages are null.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.getUnreadGroupNotifications(): List<GroupInviteNotificationMessageRemote> =
    withContext(dispatcher) {
        remoteDataSource.getNotificationsPage(
            limit = 100,
            offset = 0,
            onlyUnread = false
        )?.messages?.filterIsInstance<GroupInviteNotificationMessageRemote>().orEmpty()
    }
