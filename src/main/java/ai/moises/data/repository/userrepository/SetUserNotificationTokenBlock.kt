/*
 * Asks the remote data source to set the notification token on its dispatcher; exceptions reach
 * the caller.
 */
package ai.moises.data.repository.userrepository

import kotlinx.coroutines.withContext

internal suspend fun UserRepositoryImpl.setUserNotificationTokenBlock() {
    val remoteDataSource = remoteDataSource
    withContext(remoteDataSource.dispatcher) {
        remoteDataSource.setUserNotificationToken()
    }
}
