/*
 * Under the mutex, so one sync runs at a time, passes unsynced local notifications to
 * syncNotifications and skips the call when none exist.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun NotificationRepositoryImpl.updateNotificationAsRead() {
    withContext(dispatcher) {
        mutex.withLock {
            localDataSource.getUnsyncedNotifications().takeIf { it.isNotEmpty() }
                ?.let {
                    syncNotifications(it)
                }
        }
    }
}
