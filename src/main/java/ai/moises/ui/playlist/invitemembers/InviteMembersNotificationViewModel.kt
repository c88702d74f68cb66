package ai.moises.ui.playlist.invitemembers

import ai.moises.domain.interactor.enablecollaborativenotification.EnableCollaborativeNotificationImpl
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.coroutineScope

class InviteMembersNotificationViewModel(
    private val enableCollaborationNotification: EnableCollaborativeNotificationImpl
) : ViewModel() {

    /**
     * Runs in the caller's coroutine, not viewModelScope, so exceptions from invoke reach the
     * caller.
     */
    suspend fun enableCollaborationNotification() = coroutineScope {
        enableCollaborationNotification.invoke()
    }
}
