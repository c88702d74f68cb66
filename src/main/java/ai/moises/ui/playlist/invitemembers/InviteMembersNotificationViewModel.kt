/*
 * Holds the notification switch's state and runs the collaborative-notification interactor in a
 * coroutine that lives as long as this view model.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.domain.interactor.enablecollaborativenotification.EnableCollaborativeNotificationImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class InviteMembersNotificationViewModel(
    private val enableCollaborationNotification: EnableCollaborativeNotificationImpl
) : ViewModel() {
    /** The notification switch's state, kept across configuration changes; null until set. */
    var notificationEnabled: Boolean? = null

    /**
     * Returns before the interactor finishes and leaves notificationEnabled unchanged, so callers
     * must set that field themselves.
     */
    fun enableCollaborationNotification() {
        viewModelScope.launch {
            enableCollaborationNotification.invoke()
        }
    }
}
