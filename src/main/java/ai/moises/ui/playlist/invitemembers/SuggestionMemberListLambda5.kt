/*
 * Stores one SuggestionMemberList call's contact, row index, modifier, invite callback and flags,
 * so Compose can repeat the call with the same values when its scope restarts.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts SuggestionMemberList with the captured arguments.
internal class SuggestionMemberListLambda5(
    private val member: RecentContactUiState,
    private val index: Int,
    private val modifier: Modifier,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is set on the stored changed flags; invoke's own flags argument is not read.
        val changed = updateChangedFlags(changedFlags or 0b0001)
        val index = index
        val member = member
        val modifier = modifier
        val inviteMemberClick = inviteMemberClick
        val defaultFlags = defaultFlags
        // Index and both flag sets precede member, composer and modifier in this call.
        SuggestionMemberList(index, changed, defaultFlags, member, composer, modifier, inviteMemberClick)
    }
}
