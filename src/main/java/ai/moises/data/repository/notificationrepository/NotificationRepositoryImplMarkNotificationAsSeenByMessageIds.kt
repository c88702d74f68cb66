/*
 * Sends every given message id to the remote as seen but with read false; nothing local changes.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.markNotificationAsSeenByMessageIds(
    messageId: List<String>
) {
    withContext(dispatcher) {
        remoteDataSource.updateNotification(
            id = messageId,
            read = false,
            seen = true,
        )
    }
}
