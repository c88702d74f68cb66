package ai.moises.ui.playlist.invitemembers

/**
 * Default member removal action; does nothing.
 */
internal object NoOpMemberAction : (MemberItem) -> Unit {
    /**
     * The member is ignored, so nothing is removed when no handler is given.
     */
    override fun invoke(member: MemberItem) {}
}
