/*
 * Pushes the stored user's preferences to the remote source: reads the user on the IO dispatcher,
 * uploads on the remote source's dispatcher, then sends an analytics event. Exceptions are logged,
 * not thrown.
 */
package ai.moises.data.repository.userrepository

import kotlinx.coroutines.Dispatchers
import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.withContext

internal class UpdateRemoteCurrentUserPreferencesCoroutine(
    private val repository: UserRepositoryImpl
) {
    suspend fun invokeSuspend() {
        try {
            val user = withContext(Dispatchers.IO) {
                repository.localDataSource.getCurrentUser()
            } ?: return
            val userPreferences = user.preferences ?: return
            // The flag stays true if the upload or the analytics call throws.
            repository.setNeedToUpdateUserPreferences(true)
            withContext(repository.remoteDataSource.dispatcher) {
                repository.remoteDataSource.updateCurrentUserPreferences(userPreferences)
            }
            repository.sendAnalyticsEventForUserPreferences(user)
            repository.setNeedToUpdateUserPreferences(false)
        } catch (e: Exception) {
            AnalyticsUtils.logException("getInstance(...)", e)
        }
    }
}
