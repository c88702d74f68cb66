/*
 * Ids found locally are marked read in the local store and then synced, while ids with no local
 * notification go to the remote as read and seen.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.markNotificationAsReadByMessageIds(
    messageId: List<String>
) {
    withContext(dispatcher) {
        val notifications = localDataSource.getNotifications().filter { messageId.contains(it.id) }

        val localMessageIds = notifications.map { it.id }
        val localIds = notifications.map { it.localId }
        // For ids a and b with only a stored locally, the remote gets b and a is marked locally.
        val messagesToUpdate = messageId.filter { !localMessageIds.contains(it) }

        remoteDataSource.updateNotification(
            id = messagesToUpdate,
            read = true,
            seen = true,
        )

        markNotificationAsRead(localIds)
    }
}
