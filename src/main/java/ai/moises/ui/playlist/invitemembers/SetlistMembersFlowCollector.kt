package ai.moises.ui.playlist.invitemembers

import kotlinx.coroutines.flow.FlowCollector

// Stores each emitted member list on the view model before passing it downstream.
class SetlistMembersFlowCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: InviteMembersViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Generic types are erased, so only a non-list value fails this cast.
        @Suppress("UNCHECKED_CAST")
        val members = value as List<ai.moises.data.model.setlistmember.SetlistMember>
        // Stored before emitting, so the view model keeps the list even if downstream throws.
        viewModel.members = members
        downstream.emit(members)
    }
}
