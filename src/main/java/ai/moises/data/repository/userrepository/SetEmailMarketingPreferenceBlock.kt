/*
 * Sets the promotional and new-features email opt-ins to the given flag and keeps the activity
 * email choice. Every push opt-in is refreshed from the same notification check, and then the
 * result is stored and synced.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.model.userpreferences.CommunicationTypeOptIns

internal suspend fun UserRepositoryImpl.setEmailMarketingPreferenceBlock(
    isEnable: Boolean
) {
    // Returns without any change when there is no user or the user has no preferences.
    val currentUser = getCurrentUser() ?: return
    val currentPreferences = currentUser.preferences ?: return

    // A missing activity email choice defaults to true.
    val activity = CommunicationTypeOptIns(
        email = currentPreferences.communication.activity.email ?: true,
        push = notificationUtils.isNotificationEnabled(2132018712)
    )
    val promotional = CommunicationTypeOptIns(
        email = isEnable,
        push = notificationUtils.isNotificationEnabled(2132018712)
    )
    val newFeatures = CommunicationTypeOptIns(
        email = isEnable,
        push = notificationUtils.isNotificationEnabled(2132018712)
    )
    val updateUserPreferences = currentPreferences.copy(
        communication = CommunicationPreferences(
            activity = activity,
            promotional = promotional,
            newFeatures = newFeatures
        )
    )
    saveUserPreferencesLocally(updateUserPreferences)
    // The pre-change preferences are recorded before the sync runs.
    setOldUserPreferences(currentPreferences)
    syncUserPreferencesData()
}
