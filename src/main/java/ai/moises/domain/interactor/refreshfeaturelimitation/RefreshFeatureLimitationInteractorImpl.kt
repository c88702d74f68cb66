/*
 * Keeps feature limitations in step with the current user's subscription plan. Invoking caches the
 * plan, refreshes limitations, then collects the user flow, refreshing again whenever an emitted
 * user's plan differs from the cached one. The cached plan is the only shared state, reread after
 * every emission.
 */
package ai.moises.domain.interactor.refreshfeaturelimitation

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.exception.UserNotFoundException
import kotlinx.coroutines.flow.FlowCollector

class RefreshFeatureLimitationInteractorImpl(
  private val featuresLimitationRepository: FeaturesLimitationRepositoryImpl,
  private val userTokenInteractor: UserTokenInteractorImpl,
  private val userRepository: UserMarker,
) {
  /**
   * Null before the first load or when the user or subscription is missing.
   */
  private var currentPlan: User.SubscriptionPlan? = null

  private suspend fun assureUserTokeRefresh() {
    // A null token result becomes UserNotFoundException, which the caller's runCatching swallows.
    userTokenInteractor.refreshCurrentUserToken() ?: throw UserNotFoundException()
  }

  private suspend fun autoRefreshFeatureLimitation() {
    (userRepository as UserRepositoryImpl)
      .getCurrentUserAsFlow()
      .collect(
        object : FlowCollector<User?> {
          override suspend fun emit(user: User?) {
            user?.let {
              val newSubscriptionPlan = it.subscription?.subscriptionPlan
              if (newSubscriptionPlan != currentPlan) {
                refreshFeatureLimitation()
              }
            }
            // Rereads the plan from the repository after every emission, null users included.
            loadUserSubscription()
          }
        }
      )
  }

  suspend operator fun invoke() {
    // need to store the user subscription to determine if we need to refresh the features limitation
    loadUserSubscription()
    refreshFeatureLimitation()
    // Suspends while the user flow keeps emitting, so invoke returns only once it completes.
    autoRefreshFeatureLimitation()
  }

  private suspend fun refreshFeatureLimitation() {
    // Both steps run in all three rounds, and a success does not end the loop.
    repeat(3) {
      runCatching { assureUserTokeRefresh() } // ignore the error
      runCatching { featuresLimitationRepository.refreshFeaturesLimitation() }
        .onFailure { e -> AnalyticsUtils.logThrowable("getInstance(...)", e) }
    }
  }

  private suspend fun loadUserSubscription() {
    val user = (userRepository as UserRepositoryImpl).getCurrentUser()
    currentPlan = user?.subscription?.subscriptionPlan
  }
}
