package ai.moises.domain.interactor.refreshfeaturesconfigsinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.exception.UserNotFoundException
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RefreshAvailableFeatureConfigsInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val featureConfigRepository: FeatureConfigRepository,
    private val userTokenInteractor: UserTokenInteractor,
    private val userRepository: UserMarker,
) {

    /**
     * Executes the interactor to refresh available feature configurations asynchronously.
     *
     * This function starts two separate coroutines:
     * 1. One for refreshing API-based feature configurations.
     * 2. One for refreshing Remote Config-based feature configurations.
     *
     * Each task retries up to [maxAttemptsCount] times with a [retryDelay] in case of failure,
     * and logs any errors using [AnalyticsUtils].
     *
     * @return the results of both configuration refresh tasks once they are complete.
     */
    suspend operator fun invoke() = coroutineScope {
        // Both refreshes run concurrently, and invoke returns only after both finish. Failures are
        // caught per attempt, so a task that fails every attempt just ends without throwing.
        listOf(
            async {
                withContext(dispatcher) {
                    repeat(maxAttemptsCount) {
                        runCatching {
                            // A failed token refresh does not abort the attempt
                            runCatching { assureUserTokeRefresh() }
                            // With no current user, or a failed lookup, the current time stands in
                            // as the creation date.
                            val createdAt = userRepository.runCatching { getCurrentUser()?.createdAt as? Date }.getOrNull() ?: Date()
                            val apiConfigs = AvailableFeatureConfig.getApiAvailable()
                            featureConfigRepository.refreshFeatureConfigs(
                                featureConfigs = apiConfigs,
                                config = FeatureConfigContext(createdAt = createdAt)
                            )
                        }.onFailure { e ->
                            AnalyticsUtils.logThrowable("getInstance(...)", e)
                            // Waits 200 ms after every failure, including the last, so three
                            // failures add 600 ms of waiting.
                            delay(retryDelay)
                        }.onSuccess {
                            // Leaving withContext ends the repeat, so a success skips the
                            // remaining attempts.
                            return@withContext
                        }
                    }
                }
            },
            async {
                withContext(dispatcher) {
                    repeat(maxAttemptsCount) {
                        runCatching {
                            // Waits for the flags only when the instance is not yet enabled, with
                            // a 3,000 ms limit on the wait.
                            if (!RemoteConfigFlags.instance.isEnabled) {
                                RemoteConfigFlags.flags.initWithTimeout(3_000L)
                            }
                            val remoteConfigs = AvailableFeatureConfig.getRemoteConfigAvailable()
                            // Remote Config features get no creation date, unlike the API
                            // features.
                            featureConfigRepository.refreshFeatureConfigs(
                                featureConfigs = remoteConfigs,
                                config = FeatureConfigContext(createdAt = null)
                            )
                        }.onFailure { e ->
                            AnalyticsUtils.logThrowable("getInstance(...)", e)
                            delay(retryDelay)
                        }.onSuccess {
                            return@withContext
                        }
                    }
                }
            }
        ).awaitAll()
    }

    /**
     * Makes sure the current user's token is refreshed before the API configurations are requested.
     *
     * @throws UserNotFoundException when there is no user whose token could be refreshed.
     */
    private suspend fun assureUserTokeRefresh() {
        // A null token means there is no user, which the caller treats as a failed refresh.
        if (userTokenInteractor.refreshCurrentUserToken() == null) {
            throw UserNotFoundException()
        }
    }

    private companion object {
        const val maxAttemptsCount = 3
        const val retryDelay = 200L
    }
}
