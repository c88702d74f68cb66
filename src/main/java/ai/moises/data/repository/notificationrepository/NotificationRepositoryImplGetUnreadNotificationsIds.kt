/*
 * Turns the local stream of unread setlist notifications for the given setlist into a stream of
 * their notification ids.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>> =
    withContext(dispatcher) {
        localDataSource.getUnreadSetlistNotifications(setlistId)
            .map { notifications -> notifications.map { it.notificationId } }
    }
