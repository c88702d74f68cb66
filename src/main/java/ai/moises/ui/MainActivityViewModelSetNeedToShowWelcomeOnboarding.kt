/*
 * Writes the onboarding flag through the concrete preferences class; the cast throws if the
 * instance is another type.
 */
package ai.moises.ui

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

suspend fun MainActivityViewModel.setNeedToShowWelcomeOnboarding(needToShow: Boolean) {
    (userSharedPreferences as UserSharedPreferencesImpl).setNeedToShowOnboarding(needToShow)
}
