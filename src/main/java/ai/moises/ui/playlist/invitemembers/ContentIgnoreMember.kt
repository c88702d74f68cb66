/*
 * A member callback that ignores its argument and does nothing.
 */
package ai.moises.ui.playlist.invitemembers

internal object ContentIgnoreMember : (MemberUiState) -> Unit {
    override fun invoke(member: MemberUiState) {
        // empty
    }
}
