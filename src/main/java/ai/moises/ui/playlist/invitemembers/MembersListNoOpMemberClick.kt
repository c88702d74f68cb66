/*
 * Member click handler that accepts a MemberUiState and does nothing.
 */
package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

internal object MembersListNoOpMemberClick :
    Lambda<Unit>(1),
    Function1<MemberUiState, Unit> {
    override fun invoke(member: MemberUiState) {
    }
}
