/*
 * Captures the arguments of one MemberButtonInvite call so the composable can be run again with
 * only a composer.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts MemberButtonInvite with the captured arguments on recomposition
internal class MemberButtonInviteLambda(
    private val index: Int,
    private val member: RecentContactUiState,
    private val modifier: Modifier,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments follow MemberButtonInvite's own order, with the flags placed before member,
        // composer and modifier rather than in field order, and invoke's changed argument is not
        // used.
        MemberButtonInvite(
            index,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
            member,
            composer,
            modifier,
            inviteMemberClick
        )
    }
}
