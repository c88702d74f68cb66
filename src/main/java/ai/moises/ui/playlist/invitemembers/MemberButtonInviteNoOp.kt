/*
 * Invite callback that accepts a contact and does nothing.
 */
package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

internal object MemberButtonInviteNoOp : Lambda<Unit>(
    1
), Function1<RecentContactUiState, Unit> {
    override fun invoke(member: RecentContactUiState) {
    }
}
