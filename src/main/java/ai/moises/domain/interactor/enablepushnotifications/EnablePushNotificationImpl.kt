/*
 * Turns on push notifications for each given communication preference type by calling the
 * preferences manager once per type, in argument order. Each update's failure is swallowed on its
 * own, so one failing type does not stop the later ones.
 */
package ai.moises.domain.interactor.enablepushnotifications

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.utils.UserPreferencesManager

class EnablePushNotificationImpl(
    private val userCommunicationPreferencesManager: UserPreferencesManager
) {

    /**
     * An empty argument list makes no calls and returns normally.
     */
    suspend operator fun invoke(vararg types: CommunicationPreferences.Type) {
        types.forEach { updatePushNotificationStatus(it) }
    }

    private suspend fun updatePushNotificationStatus(type: CommunicationPreferences.Type) {
        // runCatching discards any exception from the update, so the caller gets no signal that a
        // type failed.
        runCatching {
            userCommunicationPreferencesManager.updateCommunicationPreferences(
                communicationType = type,
                communicationMode = CommunicationPreferences.Mode.Push,
                notificationsEnabled = true
            )
        }
    }

}
