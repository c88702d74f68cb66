/*
 * Returns the locally stored user, or fetches it remotely on IO only when the local source returns
 * null; any exception is logged and gives null.
 */
package ai.moises.data.repository.userrepository

import kotlinx.coroutines.Dispatchers
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUser(): User? {
    return try {
        withContext(Dispatchers.IO) {
            localDataSource.getCurrentUser()
        } ?: withContext(Dispatchers.IO) {
            getCurrentUserRemotely()
        }
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
        null
    }
}
