/*
 * Decides whether to ask the user to turn on collaboration notifications by running a chain of
 * early-exit checks. The chain is a feature flag, a stored show count compared with a remote
 * display limit, and a minimum number of days since the stored last-seen time. Only after all of
 * these pass does it read a preferences snapshot and inspect the push and email collaboration
 * settings. The count and last-seen values are only read here, not written.
 */
package ai.moises.domain.interactor.shouldshowsetlistnotificationinteractor

import app.prefs.TokenPreferences
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.utils.UserPreferencesManager
import java.util.Date

internal class ShouldShowSetlistNotificationInteractorImpl(
    private val userPreferencesManager: UserPreferencesManager,
    private val notificationUtils: NotificationUtils,
    private val featuresConfigRepository: FeatureConfigSource,
    private val setlistNotificationCountSharedPreference: TokenPreferences,
) {

    suspend operator fun invoke(): Boolean {
        // The injected source must be a FeatureConfigRepositoryImpl or this cast throws; after it,
        // later calls on the same property are smart-cast to that type.
        val isEnabled = (featuresConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(
            featureConfigKey = AppFeatureConfig.CollaborationNotificationRequestOnMobile.key,
            defaultValue = AppFeatureConfig.CollaborationNotificationRequestOnMobile.value
        ) as Boolean

        if (!isEnabled) return false

        val maxTimesToShow =
            setlistNotificationCountSharedPreference.preferences.getInt("request_count", 0)

        val config =
            featuresConfigRepository.getFeatureConfig(
                featureConfigKey = AppFeatureConfig.CollaborationNotificationRequestRemoteConfigOnMobile.key,
                defaultValue = AppFeatureConfig.CollaborationNotificationRequestRemoteConfigOnMobile.value
            )

        // The stored "request_count" defaults to 0, so with a displayCount of 3 the request can
        // pass this check while the stored value is 0, 1 or 2.
        if (maxTimesToShow >= config.displayCount) return false

        val configTimeInterval =
            featuresConfigRepository.getFeatureConfig(
                featureConfigKey = AppFeatureConfig.CollaborationNotificationRequestRemoteConfigOnMobile.key,
                defaultValue = AppFeatureConfig.CollaborationNotificationRequestRemoteConfigOnMobile.value
            )

        // Converts whole days to milliseconds; for example, a timeIntervalDays of 3 gives 3 ×
        // 86,400,000 = 259,200,000 ms.
        val timeDiff = configTimeInterval.timeIntervalDays * 86400000L

        val lastTimeRequestSeen =
            setlistNotificationCountSharedPreference.preferences.getLong(
                "request_last_seen",
                0L
            )

        // When "request_last_seen" was never stored it reads as 0, so the elapsed time is the
        // whole epoch offset and this check passes.
        if ((Date().time - lastTimeRequestSeen) >= timeDiff) {
            val preferences =
                userPreferencesManager.savePreferencesSnapshot() ?: return false

            // Push only counts as enabled when the device-level push check passes and the user's
            // collaboration push setting is true; a missing collaboration block counts as false.
            val pushEnabled = if (notificationUtils.isPushEnabled()) {
                preferences.communication.collaboration?.push ?: false
            } else {
                false
            }
            val emailEnabled = preferences.communication.collaboration?.email ?: false

            // Returns true when at least one channel is off, and false only when push and email
            // are both enabled.
            return !pushEnabled || !emailEnabled
        }

        return false
    }
}
