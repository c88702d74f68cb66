package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

/**
 * Binds one contact to the shared invite callback for argument-free clicks.
 */
internal class InviteMemberClick(
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val member: RecentContactUiState,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        inviteMemberClick(member)
    }
}
