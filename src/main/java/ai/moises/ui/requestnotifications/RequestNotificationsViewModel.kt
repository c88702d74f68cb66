/*
 * Keeps the notification screen's injected preferences manager and selected communication type
 * across configuration changes.
 */
package ai.moises.ui.requestnotifications

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.utils.UserPreferencesManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RequestNotificationsViewModel @Inject constructor(
    val userPreferencesManager: UserPreferencesManager
) : ViewModel() {
    /**
     * Stays null unless the fragment receives a type argument.
     */
    var selectedType: CommunicationPreferences.Type? = null
}
