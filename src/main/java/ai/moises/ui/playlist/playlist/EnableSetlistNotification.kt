/*
 * Enables collaboration communication preferences in every mode, then reports whether system
 * notifications still block them.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.userpreferences.CommunicationPreferences

internal suspend fun PlaylistViewModel.enableSetlistNotification() {
    for (mode in CommunicationPreferences.Mode.values()) {
        userPreferencesManager.updateCommunicationPreferences(
            CommunicationPreferences.Type.Collaboration,
            mode,
            true,
        )
    }

    // True signals an error: system notifications are turned off.
    errorLiveData.value = notificationUtils.areNotificationsEnabled().not()
}
