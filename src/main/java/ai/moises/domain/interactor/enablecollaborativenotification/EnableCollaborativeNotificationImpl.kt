/*
 * Enables collaboration notifications for every communication mode, one mode at a time, through
 * the user preferences manager. Errors from the manager are caught per mode, so one failing mode
 * does not stop the others.
 */
package ai.moises.domain.interactor.enablecollaborativenotification

import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type.Collaboration
import ai.moises.utils.UserPreferencesManager

class EnableCollaborativeNotificationImpl(
    private val userCommunicationPreferencesManager: UserPreferencesManager
) {
    suspend operator fun invoke() {
        val modesToEnable = Mode.entries
        modesToEnable.forEach { mode ->
            runCatching {
                updateCollaborationNotificationStatus(mode)
            }
        }
    }
    suspend fun updateCollaborationNotificationStatus(mode: Mode) {
        // Because this catch swallows the manager's error, a caller of this public method gets no
        // signal that the update failed.
        runCatching {
            userCommunicationPreferencesManager.updateCommunicationPreferences(
                communicationType = Collaboration,
                communicationMode = mode,
                notificationsEnabled = true
            )
        }
    }

}
