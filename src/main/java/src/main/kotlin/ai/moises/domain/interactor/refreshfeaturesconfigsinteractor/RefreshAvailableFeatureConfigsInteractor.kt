/*
 * Refreshes feature configuration for the signed-in user on the injected dispatcher. It first
 * refreshes the user token, then waits for the current user and asks the repository for the keys
 * that remote config lists.
 */
package ai.moises.domain.interactor.refreshfeaturesconfigsinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.exception.UserNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshAvailableFeatureConfigsInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val featureConfigRepository: FeatureConfigSource,
    private val userTokenInteractor: UserTokenInteractorImpl,
    private val userRepository: UserMarker
) {

    private val remoteConfigClient = RemoteConfigFlags

    private suspend fun assureUserTokeRefresh() {
        // A null token result becomes UserNotFoundException, which skips the user lookup and goes
        // straight to the log.
        userTokenInteractor.refreshCurrentUserToken() ?: throw UserNotFoundException()
    }

    suspend operator fun invoke() {
        withContext(dispatcher) {
            try {
                assureUserTokeRefresh()
                // Inside apply, this is the current user, so its id is sent with the keys.
                userRepository.awaitToGetCurrentUser().apply {
                    featureConfigRepository.refreshSpecificFeatures(
                        features = remoteConfigClient.getRemoteConfigKeysToFetch(),
                        userId = this.id
                    )
                }
            } catch (err: Throwable) {
                // Failures from both steps are logged here, not rethrown. At this point, this is
                // the withContext coroutine scope.
                AnalyticsUtils.logThrowable(this::class.java, err)
            }
        }
    }
}
