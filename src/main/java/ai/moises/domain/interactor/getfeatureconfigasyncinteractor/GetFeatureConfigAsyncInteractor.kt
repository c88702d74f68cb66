/*
 * Fetches a feature config value by key and value, making up to three attempts. Each attempt first
 * tries to refresh the user token and ignores any failure, then returns the repository result at
 * once. An exception from the repository moves on to the next attempt, and null is returned after
 * three failures.
 */
package ai.moises.domain.interactor.getfeatureconfigasyncinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.exception.UserNotFoundException

/**
 * Interactor to get user's feature config by feature key and value asynchronously.
 */
class GetFeatureConfigAsyncInteractor(
    private val featureConfigRepository: FeatureConfigRepository,
    private val userTokenInteractor: UserTokenInteractor,
) {

    suspend operator fun <T : Any> invoke(
        appFeatureConfig: AppFeatureConfig<T>,
    ): T? {
        // Example: if the first two repository calls throw and the third returns, the third result
        // is returned.
        repeat(MAX_RETRIES) {
            runCatching {
                // A failed token refresh does not prevent the request
                runCatching { assureUserTokeRefresh() }
                // This return leaves invoke itself because repeat and runCatching are inline, so
                // even a null result ends the retries.
                return featureConfigRepository.getFeatureConfigAsync(
                    appFeatureConfig.key,
                    appFeatureConfig.value,
                )
            }
        }
        return null
    }

    private suspend fun assureUserTokeRefresh() {
        val newToken = userTokenInteractor.refreshCurrentUserToken()
        // A null token becomes UserNotFoundException, which the inner runCatching in invoke
        // swallows.
        if (newToken == null) {
            throw UserNotFoundException()
        }
    }

    private companion object {
        const val MAX_RETRIES = 3
    }
}
