/*
 * Writes false to the USER_CAMPAIGN preference when the install checker reports an update since
 * install. The checker is called with null here.
 */
package ai.moises.data.migration

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.analytics.AnalyticsUtils
import ai.moises.utils.InstallTimeChecker

import ai.moises.domain.interactor.setwascampaignbannerseeninteractor.SetWasCampaignBannerSeenInteractor

class ResetCampaignBannerWasSeenMigration(
    val deviceAppInstallHelper: InstallTimeChecker,
    val setWasCampaignBannerSeenInteractor: SetWasCampaignBannerSeenInteractor,
) : Migration() {
    override suspend fun doMigration() {
        if (deviceAppInstallHelper.isUpdatedSinceInstall(null)) {
            // Marks the campaign banner as not seen
            val userSharedPreferences = UserSharedPreferencesImpl.instance
            // If the shared-preferences singleton has not been set yet, nothing is written and the
            // migration ends without an error. A later run does not retry.
            if (userSharedPreferences != null) {
                AnalyticsUtils.saveBooleanPreference(userSharedPreferences.sharedPreferences, "sharedPreferences", "USER_CAMPAIGN", false)
            }
        }
    }
}
