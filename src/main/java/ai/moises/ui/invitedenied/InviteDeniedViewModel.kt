/*
 * Resolves the invite-denied text once, during construction: the reason selects title and
 * description string resources, and ResourceProvider turns them into an InviteDeniedUiState
 * exposed as a StateFlow.
 */
package ai.moises.ui.invitedenied

import ai.moises.R
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import resources.ResourceProvider

class InviteDeniedViewModel(private val reason: InviteDeniedReason?, private val resourceProvider: ResourceProvider) : ViewModel() {
    /**
     * The empty strings are replaced in init, which runs in the constructor before any caller can
     * read uiState.
     */
    private val mutableUiState = MutableStateFlow(InviteDeniedUiState(title = "", description = ""))

    val uiState = mutableUiState

    init {
        var stringRes: Int
        mutableUiState.update {
            // Only PRIVATE gets the private-account text; any other reason, including null, gets
            // the generic denied text.
            val title = when (reason) {
                InviteDeniedReason.PRIVATE -> resourceProvider.getString(R.string.invitation_failed_private_account_title)
                else -> resourceProvider.getString(R.string.invited_denied_title)
            }.toString()

            stringRes = when (reason) {
                InviteDeniedReason.PRIVATE -> R.string.invitation_failed_private_account_description
                else -> R.string.invited_denied_description
            }

            val description = resourceProvider.getString(stringRes).toString()

            it.copy(title = title, description = description)
        }
    }
}
