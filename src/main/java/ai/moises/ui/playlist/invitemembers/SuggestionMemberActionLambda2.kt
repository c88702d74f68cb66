/*
 * Stores one SuggestionMemberAction call's row index, contact, modifier, invite callback and
 * flags, so Compose can repeat the call with the same values when the scope restarts.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts SuggestionMemberAction with the captured arguments.
internal class SuggestionMemberActionLambda2(
    private val index: Int,
    private val member: RecentContactUiState,
    private val modifier: Modifier,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is added to the stored changed flags; the flags passed to invoke are not read.
        val changed = updateChangedFlags(changedFlags or 0b0001)
        val index = index
        val member = member
        val modifier = modifier
        val inviteMemberClick = inviteMemberClick
        val defaultFlags = defaultFlags
        // The call order differs from the constructor: index and both flag sets come before
        // member, composer and modifier.
        SuggestionMemberAction(index, changed, defaultFlags, member, composer, modifier, inviteMemberClick)
    }
}
