/*
 * Decides, on the injected dispatcher, whether the wheel mixer controllers are unlocked. Access is
 * granted when the current task is a demo, the user has an active subscription, or the new-paywall
 * feature flag is on. The code reads all three inputs before it combines them, in this order: the
 * flag, then the user, then the first value of the current-task flow.
 */
package ai.moises.domain.interactor.gethaspremiumaccesstowheelmixercontrollersinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetHasPremiumAccessToWheelMixerControllersInteractorImpl(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
) {

    // Falls back to the feature's default value when no config is available.
    private suspend fun getIsNewPaywall(): Boolean {
        val isNewPaywall = getFeatureConfigAsyncInteractor(
            AppFeatureConfig.NewPaywallsOnMobile
        ) ?: AppFeatureConfig.NewPaywallsOnMobile.defaultValue

        return isNewPaywall
    }

    suspend operator fun invoke(): Boolean =
        withContext(dispatcher) {
            val isNewPaywall = getIsNewPaywall()

            val isPremium = userRepository.getCurrentUser()?.subscriptionActive == true

            // first() suspends until the flow emits once, and a null task fails the demo check.
            val playableTask = getCurrentPlayableTaskInteractor().first()

            // Example: with no user and a non-demo task, the result is still true when the flag
            // resolves to true.
            playableTask?.isDemo == true || isPremium || isNewPaywall
        }
}
