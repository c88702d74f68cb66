/*
 * Enables push notifications for both the Activity and Updates preference types in one coroutine
 * on the view model's scope.
 */
package ai.moises.ui.home

import ai.moises.data.model.userpreferences.CommunicationPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun HomeViewModel.enableCollaborationNotification() {
    viewModelScope.launch {
        enablePushNotification.invoke(
            *arrayOf(CommunicationPreferences.Type.Activity, CommunicationPreferences.Type.Updates)
        )
    }
}
