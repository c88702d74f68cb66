/*
 * Suspend block that refreshes the current user from the server and reports progress through the
 * repository's userFlow. It sets the flow to StoppedSession while working. It sets ActiveSession
 * when the token refresh or the remote user is missing, PausedSession after the user is stored,
 * and DataFailed on any exception. The forceUpdatedFeatureFlags value is passed through to the
 * local user update.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.exception.SynchronizationException
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class UserRepositoryImplRefreshUser2(
    internal val repository: UserRepositoryImpl,
    private val forceUpdatedFeatureFlags: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val stoppedSession = StoppedSession.instance
        try {
            val currentState = repository.userFlow.value
            // A flow already at StoppedSession is treated as a refresh in progress, so this call
            // returns without syncing or fetching.
            if (currentState == stoppedSession) {
                return
            }
            // Preferences are synced before the flow is set to StoppedSession, so a failure here
            // emits DataFailed without the flow ever entering StoppedSession.
            repository.syncUserPreferencesData()
            repository.userFlow.value = stoppedSession

            val isTokenUpdated =
                UserTokenInteractorImpl.instance?.refreshCurrentUserToken() != null
            val user = if (isTokenUpdated) {
                repository.getCurrentUserRemotely()
            } else {
                null
            }

            if (!isTokenUpdated || user == null) {
                repository.userFlow.value = ActiveSession.instance
                return
            }

            repository.localDataSource.updateCurrentUser(
                user = user,
                updatedFeatureFlags = forceUpdatedFeatureFlags,
            )
            // The flag is read with a false default, and a missing user store or missing
            // preferences also count as false.
            val needToUpdateUserPreferences = repository.userStore
                ?.sharedPreferences
                ?.getBoolean("NEED_TO_UPDATE_USER_PREFERENCES", false) ?: false
            // Server preferences overwrite the local ones only when no local preference update is
            // pending.
            if (!needToUpdateUserPreferences) {
                user.preferences?.let {
                    repository.localDataSource.updateCurrentUserPreferences(it)
                }
            }
            repository.userFlow.value = PausedSession.instance
            SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            // HTTP errors are wrapped in SynchronizationException, keeping the message and cause;
            // other exceptions are logged and emitted unchanged.
            val exception = if (e is HttpException) {
                SynchronizationException(e.message, e.cause)
            } else e

            AnalyticsUtils.logThrowable("getInstance(...)", exception)
            repository.userFlow.value = DataFailed(exception)
        }
    }
}
