/*
 * Account creation event: UtmTrackedEvent's init writes the UTM fields first, then this init adds
 * whether onboarding was shown under "onboarded".
 */
package ai.moises.analytics

import ai.moises.data.model.InstallationInfo

data class AccountCreatedEvent(
    val welcomeOnboardingShowed: Boolean,
    val installationInfo: InstallationInfo?,
) : UtmTrackedEvent("account_created", installationInfo) {

    init {
        bundle.putBoolean("onboarded", welcomeOnboardingShowed)
    }
}
