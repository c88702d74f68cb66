/*
 * Turns the local stream of per-setlist unread counts into a map from setlist id to count; a
 * repeated setlist id keeps its last count.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>> =
    withContext(dispatcher) {
        localDataSource.getUnreadSetlistNotificationsCount()
            .map { counts -> counts.associate { it.setlistId to it.count } }
    }
