/*
 * Exposes a state flow that says whether to show the new paywall. Subscribed users always get
 * false, and everyone else gets the value of the new-paywall feature flag. Subscription state
 * comes from the current user flow, mapped to subscriptionActive and held in this class's own
 * scope. Each change there reads the flag again. The flag lookup reports an A/B test exposure
 * event only while a persisted pending marker is set, and falls back to the config's default when
 * the lookup returns null.
 */
package ai.moises.domain.interactor.shouldshownewpaywalluxinteractor

import ai.moises.analytics.ABTestNewPaywallEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class GetNewPaywallMobileInteractor(
    dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val userSharedPreferences: UserStore,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
) {
    /**
     * A SupervisorJob keeps one failing child from cancelling the others. Nothing in this class
     * cancels the scope, so flows started in it stay active.
     */
    val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Each call starts two new shared flows in the scope. The suspending stateIn waits until the
     * user flow emits its first value.
     */
    suspend operator fun invoke(): StateFlow<Boolean?> {
        val isSubscribed: Flow<Boolean?> = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
            .map { user ->
                user?.subscriptionActive
            }
            .stateIn(scope)

        // The flag is fetched again on every subscription emission. As a StateFlow, the result
        // drops repeated equal values.
        return isSubscribed.map { isSubscribed ->
            val isNewPaywallEnabled = getNewPaywallsOnMobileFeatureFlag()

            // A null value counts as not subscribed, whether there is no user or no known status,
            // so the flag decides.
            if (isSubscribed == true) {
                false
            } else {
                isNewPaywallEnabled
            }
        }.stateIn(scope)
    }

    suspend fun getNewPaywallsOnMobileFeatureFlag(): Boolean {
        val shouldShowNewPaywallOnMobile =
            getFeatureConfigAsyncInteractor(AppFeatureConfig.NewPaywallsOnMobile) as Boolean?
        if (shouldShowNewPaywallOnMobile != null) {
            val preferences = userSharedPreferences as UserSharedPreferencesImpl
            // The A/B test exposure is reported only once
            if (preferences.isNewPaywallAbTestPending.get()) {
                // The marker is cleared before the event is registered, which limits reporting to
                // the first non-null lookup.
                preferences.isNewPaywallAbTestPending.set(false)
                AnalyticsManager.register(
                    ABTestNewPaywallEvent(
                        shouldShowNewPaywallOnMobile,
                    )
                )
            }
            return shouldShowNewPaywallOnMobile
        }
        // This default path registers no analytics event and leaves the pending marker untouched.
        return AppFeatureConfig.NewPaywallsOnMobile.value as Boolean
    }
}
