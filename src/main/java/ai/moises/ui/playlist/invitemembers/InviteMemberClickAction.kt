/*
 * Turns a click on a suggestion into a coroutine in the view model's scope, which is cancelled
 * when the view model is cleared.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invites a suggested member on the view model's dispatcher.
 */
internal class InviteMemberClickAction(
    private val inviteMembersViewModel: InviteMembersViewModel,
) : (MemberSuggestion) -> Unit {

    override fun invoke(member: MemberSuggestion) {
        val viewModel = inviteMembersViewModel
        // The body is built with a null continuation, then cast so launch can start it.
        val inviteMember: Any = `InviteMembersViewModel$inviteMemberClick$1`(viewModel, member, null)
        @Suppress("UNCHECKED_CAST")
        val block = inviteMember as suspend CoroutineScope.() -> Unit
        viewModel.viewModelScope.launch(viewModel.dispatcher, block = block)
    }
}
