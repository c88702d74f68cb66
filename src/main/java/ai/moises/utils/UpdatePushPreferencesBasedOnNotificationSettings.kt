/*
 * Applies communication types only when the current notification setting matches the requested
 * enable flag, then syncs user data if asked to.
 */
package ai.moises.utils

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal class UpdatePushPreferencesBasedOnNotificationSettings(
    private val userPreferencesManager: UserPreferencesManager,
    private val enable: Boolean,
    private val communicationType: CommunicationPreferences.Type?,
    private val syncUserData: Boolean
) {
    suspend operator fun invoke() {
        val notificationSettingsEnabled = userPreferencesManager.notificationUtils.isNotificationEnabled(
            2132018712
        )

        // A mismatch, such as enable true while notifications are off, returns without touching
        // any preferences.
        if (notificationSettingsEnabled != enable) return

        userPreferencesManager.setCommunicationTypes(enable, communicationType)
        // The cast requires userRepository to be a UserRepositoryImpl; any other type throws
        // ClassCastException.
        if (syncUserData) (userPreferencesManager.userRepository as UserRepositoryImpl).syncUserData()
    }
}
