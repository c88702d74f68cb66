/*
 * Invite callback that accepts a recent contact and takes no action.
 */
package ai.moises.ui.playlist.invitemembers

internal object SuggestionMemberActionNoOp : (RecentContactUiState) -> Unit {
    override fun invoke(member: RecentContactUiState) {
    }
}
