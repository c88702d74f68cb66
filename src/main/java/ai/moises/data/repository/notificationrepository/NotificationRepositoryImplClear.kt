/*
 * Empties the local notification store on the repository's dispatcher.
 */
package ai.moises.data.repository.notificationrepository

import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.clear() {
    withContext(dispatcher) {
        localDataSource.clear()
    }
}
