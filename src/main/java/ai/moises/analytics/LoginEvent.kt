/*
 * Builds the login analytics event and records whether the welcome onboarding was shown under
 * "onboarded".
 */
package ai.moises.analytics

import ai.moises.data.model.InstallationInfo

data class LoginEvent(
    val welcomeOnboardingShowed: Boolean,
    val installationInfo: InstallationInfo?
) : UtmTrackedEvent("login", installationInfo) {

    init {
        bundle.putBoolean("onboarded", welcomeOnboardingShowed)
    }
}
