/*
 * Click handler that removes one member by launching a coroutine in the view model's scope, on the
 * view model's dispatcher, which calls onRemoveMemberOnClick for the captured member.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoveMemberAction(
    private val viewModel: InviteMembersViewModel,
    private val member: MemberUiState,
) : () -> Unit {
    override fun invoke() {
        val viewModelScope = viewModel.viewModelScope
        val dispatcher = viewModel.dispatcher
        val onRemoveMemberOnClick: suspend CoroutineScope.() -> Unit = { viewModel.onRemoveMemberOnClick(member) }
        // Launch returns at once, so the removal finishes after invoke has returned.
        viewModelScope.launch(dispatcher, block = onRemoveMemberOnClick)
    }
}
