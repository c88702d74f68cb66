/*
 * Records terms acceptance remotely, then clears the action-needed flag on the stored current user
 * and saves that user; any exception is logged instead of thrown.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.UserActionNeeded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserRepositoryImpl.setAcceptTermsBlock() {
    try {
        val remoteDataSource = remoteDataSource
        withContext(remoteDataSource.dispatcher) {
            remoteDataSource.setAcceptTerms()
        }
        // This runs only after the remote call succeeds, so a remote failure leaves the local user
        // unchanged.
        val currentUser = withContext(Dispatchers.IO) {
            (localDataSource as UserLocalDataSourceImpl).getCurrentUser()
        }

        // If no user is stored, nothing is updated.
        currentUser?.let { user ->
            val updatedUser = user.copy(
                actionNeeded = UserActionNeeded(false)
            )
            updateCurrentUser(updatedUser)
        }
    } catch (e: Exception) {
        AnalyticsUtils.logException("getInstance(...)", e)
    }
}
