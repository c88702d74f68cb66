/*
 * Returns the ids of local notifications not yet synchronized, read on the dispatcher.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.getUnsynchronizedNotificationsIds(): List<String> =
    withContext(dispatcher) {
        localDataSource.getUnsynchedNotifications().map { it.id }
    }
