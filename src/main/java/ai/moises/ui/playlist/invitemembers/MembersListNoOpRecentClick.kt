/*
 * Recent contact click handler that accepts a RecentContactUiState and does nothing.
 */
package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

internal object MembersListNoOpRecentClick :
    Lambda<Unit>(1),
    Function1<RecentContactUiState, Unit> {
    override fun invoke(member: RecentContactUiState) {
    }
}
