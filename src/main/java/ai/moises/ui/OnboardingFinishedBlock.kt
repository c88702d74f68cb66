/*
 * Finishes the welcome onboarding. It logs an analytics event when page view times are given,
 * stores a preference marking onboarding as shown, and clears the view model's flag in a
 * coroutine.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.FinishWelcomeOnboardingEvent
import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnboardingFinishedBlock(
    private val viewModel: MainActivityViewModel,
    private val pagesViewTimes: Array<OnboardingPageViewTime>?,
    private val fromSkip: Boolean
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // A null array registers no event, and the array is copied to a list for it.
        pagesViewTimes?.let {
            AnalyticsManager.instance.register(
                event = FinishWelcomeOnboardingEvent(
                    onboardingPageViewTimes = it.toList(),
                    skipped = fromSkip
                )
            )
        }
        // The preference is written only when the preferences singleton exists.
        UserSharedPreferencesImpl.instance?.let { preferences ->
            AnalyticsUtils.saveBooleanPreference(
                preferences.sharedPreferences,
                "sharedPreferences",
                "WELCOME_ONBOARDING_SHOWED",
                true
            )
        }
        // launch returns at once, so invoke ends before the flag is cleared.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.setNeedToShowWelcomeOnboarding(false)
        }
    }
}
