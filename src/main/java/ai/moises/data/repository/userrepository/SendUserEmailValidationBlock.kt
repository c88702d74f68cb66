/*
 * Asks the remote data source to send an email validation, running the call on that source's
 * dispatcher.
 */
package ai.moises.data.repository.userrepository

import kotlinx.coroutines.withContext

internal suspend fun UserRepositoryImpl.sendUserEmailValidationBlock() {
    // Any exception is swallowed, so the caller never sees a failure.
    try {
        val remoteDataSource = remoteDataSource
        withContext(remoteDataSource.dispatcher) {
            remoteDataSource.sendUserEmailValidation()
        }
    } catch (_: Exception) {
        //no-op
    }
}
