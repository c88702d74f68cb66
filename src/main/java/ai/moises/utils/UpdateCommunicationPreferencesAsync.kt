/*
 * Wraps one communication preference update. Invoking it passes the stored type, mode and boolean
 * to updateCommunicationPreferences and suspends until that returns.
 */
package ai.moises.utils

import ai.moises.data.model.userpreferences.CommunicationPreferences

internal class UpdateCommunicationPreferencesAsync(
    private val userPreferencesManager: UserPreferencesManager,
    private val communicationType: CommunicationPreferences.Type,
    private val communicationMode: CommunicationPreferences.Mode,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        userPreferencesManager.updateCommunicationPreferences(communicationType, communicationMode, value)
    }
}
