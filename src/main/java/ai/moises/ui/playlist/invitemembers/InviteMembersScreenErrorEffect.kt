package ai.moises.ui.playlist.invitemembers

import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a message for the error of the current UI state, if there is one.
 */
internal fun InviteMembersScreenErrorEffect(uiState: State<InviteMembersUiState>): suspend CoroutineScope.() -> Unit =
    {
        val error = uiState.value.error
        if (error != null) {
            // A null error shows nothing. Otherwise the error is turned into a message resource
            // before it is shown.
            MessageDispatcher.attachView(PermissionHelper.getAuthErrorMessageRes(error), null)
        }
    }
