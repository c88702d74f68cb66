package ai.moises.domain.interactor.shouldshownewpaywalluxinteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class GetNewPaywallMobileInteractor(
    private val userRepository: UserRepository,
    private val userSharedPreferences: UserSharedPreferences,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val scope: CoroutineScope,
) {

    /**
     * Users with no uuid are skipped, so not every user emission produces a value.
     */
    suspend operator fun invoke(): Flow<Boolean> {
        return flow {
            // Each user becomes a (uuid, plan) pair, and each pair whether the new paywall is shown
            userRepository.getUserFlow().collect(
                SubscriptionPairCollector(
                    PaywallSubscriptionCollector(this, this@GetNewPaywallMobileInteractor)
                )
            )
        }
    }

    /**
     * Returns false when there is no user, token or uuid, without waiting on the feature config.
     */
    internal suspend fun getNewPaywallsOnMobileFeatureFlag(): Boolean {
        val user = userRepository.getUser()
        val authToken = user?.authToken
        val userId = user?.uuid
        if (authToken == null || userId == null) {
            return false
        }

        // Suspends until the feature config is available; only the first shouldShowNewPaywall
        // value is used.
        val featureConfigDto = getFeatureConfigAsyncInteractor().await()
        return user.shouldShowNewPaywall(
            featureConfigDto = featureConfigDto,
            userSharedPreferences = userSharedPreferences,
            scope = scope,
        ).first()
    }
}
