/*
 * Deletes the account remotely while reporting progress on userPreferencesFlow: StoppedSession
 * before the request, PausedSession after it succeeds, and DataFailed holding the exception if
 * anything fails.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.model.DeleteAccountReason
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.deleteAccountBlock(deleteAccountReason: DeleteAccountReason) {
    try {
        userPreferencesFlow.value = StoppedSession.instance
        withContext(remoteDataSource.dispatcher) { remoteDataSource.deleteAccount(deleteAccountReason) }
        userPreferencesFlow.value = PausedSession.instance
    } catch (exception: Exception) {
        // Failures are logged and not rethrown, so callers see them only through the flow.
        AnalyticsUtils.logException("getInstance(...)", exception)
        userPreferencesFlow.value = DataFailed(exception)
    }
}
