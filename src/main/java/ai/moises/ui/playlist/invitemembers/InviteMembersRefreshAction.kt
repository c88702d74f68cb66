/*
 * Forwards each pull-to-refresh gesture to the view model's refresh, always passing true.
 */
package ai.moises.ui.playlist.invitemembers

/**
 * Pull-to-refresh action: reloads the members.
 */
internal class InviteMembersRefreshAction(
    private val inviteMembersViewModel: InviteMembersViewModel,
) : () -> Unit {
    override fun invoke() {
        inviteMembersViewModel.refresh(true)
    }
}
