package ai.moises.ui.playlist.invitemembers

/**
 * Passes [member] to the removal callback when its action is clicked.
 */
internal class RemoveMemberClickAction(
    private val removeMemberOnClick: (MemberItem) -> Unit,
    private val member: MemberItem,
) : () -> Unit {
    /**
     * The row's member is captured so the shared callback knows which one was clicked.
     */
    override fun invoke() {
        removeMemberOnClick(member)
    }
}
