/*
 * Lets Compose re-run SuggestionMemberHeader, which receives only the composer and the stored
 * changed flags with bit 0 added.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts SuggestionMemberHeader.
internal class SuggestionMemberHeaderLambda2(
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val changed = updateChangedFlags(changedFlags or 0b0001)
        SuggestionMemberHeader(composer, changed)
    }
}
