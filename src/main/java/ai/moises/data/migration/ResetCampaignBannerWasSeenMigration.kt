package ai.moises.data.migration

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.analytics.AnalyticsUtils
import ai.moises.utils.InstallTimeChecker

import okio.c_2

class ResetCampaignBannerWasSeenMigration(
    val deviceAppInstallHelper: InstallTimeChecker,
    val setWasCampaignBannerSeenInteractor: c_2,
) : Migration() {
    override suspend fun doMigration() {
        // Unlike the play-on-repeat migration, this passes null rather than a version string.
        if (deviceAppInstallHelper.isUpdatedSinceInstall(null)) {
            // Marks the campaign banner as not seen
            val userSharedPreferences = UserSharedPreferencesImpl.instance
            // If no instance exists yet, nothing is written and the flag keeps its current value.
            if (userSharedPreferences != null) {
                AnalyticsUtils.saveBooleanPreference(userSharedPreferences.sharedPreferences, "sharedPreferences", "USER_CAMPAIGN", false)
            }
        }
    }
}
