/*
 * Polls every three seconds: reads the current user, requests a refresh, then waits; once the last
 * user read is verified, it cancels the check and stops.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Refreshes the user every 3 seconds until the e-mail is verified, then stops the check. */
internal class StartUserEmailValidationCheckCoroutine(
    private val repository: UserRepositoryImpl
) {
    suspend fun invokeSuspend() {
        try {
            var currentUser = repository.getCurrentUser()
            repository.refreshUser(false)
            delay(3000L)
            while (true) {
                // Tests the user read before the latest refresh, so a verification shows up one
                // pass later.
                if (currentUser?.emailVerified == true) {
                    repository.cancelUserEmailValidationCheck()
                    break
                }
                currentUser = repository.getCurrentUser()
                repository.refreshUser(false)
                delay(3000L)
            }
        } catch (e: Exception) {
            // Cancellation ends polling without logging; any other error is logged and also ends
            // it.
            if (e !is CancellationException) {
                AnalyticsUtils.logException("getInstance(...)", e)
            }
        }
    }
}
