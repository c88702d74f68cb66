package ai.moises.data.repository.notificationrepository

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.markNotificationAsRead(
    notificationId: List<Long>
) {
    withContext(dispatcher) {
        // Each id becomes one UpdateRead entry with read true and synched false. An empty list
        // still calls updateRead with no entries.
        localDataSource.updateRead(
            *notificationId.map {
                NotificationMessageEntity.UpdateRead(
                    id = it, read = true, synched = false
                )
            }.toTypedArray()
        )
        // Runs after the local write, under the mutex, to sync whatever is still unsynchronized.
        updateNotificationAsRead()
    }
}
