/*
 * Wipes everything stored for the signed-in user on this device: the Room database, per-user
 * preferences, the in-memory user, cached feature configs and campaign, shown notifications and
 * pending uploads. cleanCurrentUser is the only non-private entry point, and the private methods
 * below are steps it runs in a fixed order, database first. Failures while removing the
 * notification token, while removing feature configs and in the last identity clear are caught, so
 * the remaining steps still run. Exceptions from the other steps propagate to the caller.
 */
package ai.moises.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ApiService
import ai.moises.data.db.AppDatabase
import ai.moises.data.model.AudioExtension
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.cancelalluploadsinteractor.CancelAllUploadsInteractor
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import io.customer.sdk.CustomerIO
import migrations.AppMigrations

class CleanUserHelper(
    private val featureConfigRepository: FeatureConfigSource,
    private val campaignRepository: CampaignRepositoryImpl,
    private val userSharedPreferences: UserStore,
    private val cancelAllUploadsInteractor: CancelAllUploadsInteractor,
) {

    internal suspend fun cleanCurrentUser(activity: Activity) {
        // A separate database instance with the same name and migrations is opened only to clear
        // its tables. The finally block closes it even when clearing throws.
        val db = Room.databaseBuilder(
            activity.applicationContext,
            AppDatabase::class.java,
            "moises-app-db"
        )
            .addMigrations(AppMigrations.firstMigration)
            .addMigrations(AppMigrations.secondMigration)
            .build()
        // Room refuses the main thread, where the settings' sign-out runs.
        withContext(Dispatchers.IO) { try { db.clearAllTables() } finally { db.close() } }

        // Server-side token removal and the preference resets happen before the in-memory user is
        // cleared.
        resetUserData()

        User.mutableCurrentUser.value = null
        clearFeatureConfigs()

        val notificationManager =
            activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as? NotificationManager
        notificationManager?.cancelAll()

        campaignRepository.cachedCampaign = null
        cancelAllUploadsInteractor.invoke()

        runCatching { CustomerIO.instance().clearIdentify() }
    }

    /**
     * A failure is logged and swallowed, so sign-out continues.
     */
    private suspend fun clearFeatureConfigs() {
        runCatching { featureConfigRepository.removeFeatureConfigs(AvailableFeatureConfig.getAll()) }
            .exceptionOrNull()
            ?.let { AnalyticsUtils.logThrowable("getInstance(...)", it) }
    }

    /**
     * Asks the server to drop this device's notification token. Any exception is logged instead of
     * aborting sign-out.
     */
    private suspend fun removeFcmToken() {
        try {
            ApiService.removeNotificationToken()
        } catch (e: Exception) {
            AnalyticsUtils.logException("getInstance(...)", e)
        }
    }

    private suspend fun resetSharedPreferences() {
        // The cast requires the injected UserStore to be a UserSharedPreferencesImpl, otherwise it
        // throws ClassCastException. Not every key goes back to false: some are set to true, and
        // the onboarding page is set to a fixed step.
        with(userSharedPreferences as UserSharedPreferencesImpl) {
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "USER_CAMPAIGN", false)
            setLastAuthChoice(null)
            resetWaitingEmailValidation()
            sharedPreferences.edit().putInt("user_premium_error_count", 0).commit()
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "NEED_TO_UPDATE_INSTRUMENTS_SKILLS_LIST", false)
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "NEED_TO_UPDATE_GOALS_LIST", false)
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "user_opened_local_settings", false)
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "USER_FIRST_SEARCH_OPEN", false)
            setLastSelectedExportedExtension(AudioExtension.MP3)
            sharedPreferences.edit().putBoolean("USER_FIRST_MIXER_CLOSED", true).commit()
            // The enum ordinal is stored, so reordering OnboardingTutorialStep changes which page
            // this value points to.
            sharedPreferences.edit()
                .putInt("LAST_ONBOARDING_PAGE_VIEWED", OnboardingTutorialStep.Metronome.ordinal)
                .commit()
            setShowNewMixerOnboardingTutorial(false)
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "SHOW_PREMIUM_FREE_TRIAL_DIALOG", true)
            autoConnectBluetooth.set(true)
            AnalyticsUtils.saveBooleanPreference(sharedPreferences, "sharedPreferences", "SHOW_PREMIUM_FREE_TRIAL_DIALOG", true)
            updateFinishedOnboardingSkillsAndGoals(false)
            // When TrackDurationPreferences has no instance, this flag is left untouched.
            TrackDurationPreferences.instance?.let {
                AnalyticsUtils.saveBooleanPreference(it.tracksDurationSharedPreferences, "sharedPreferences", "first_upload_track", true)
            }
        }
    }

    /**
     * Unlike the last step of cleanCurrentUser, this clearIdentify call is not wrapped. An
     * exception from it stops the sign-out before the current user is cleared.
     */
    private suspend fun resetUserData() {
        removeFcmToken()
        resetSharedPreferences()
        AnalyticsManager.instance.start()
        CustomerIO.instance().clearIdentify()
    }
}
