/*
 * Holds the arguments of one MemberAction call so the composable can be run again from a block
 * that takes only a composer and an int.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts MemberAction with the captured arguments on recomposition
internal class MemberActionLambda(
    private val index: Int,
    private val member: MemberUiState,
    private val showOnlyOwnerTag: Boolean,
    private val modifier: Modifier,
    private val removeMemberOnClick: (MemberUiState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value passed to invoke is ignored; the stored flags get their lowest bit set
        // before updateChangedFlags, and defaultFlags is passed unchanged.
        MemberAction(
            index,
            member,
            showOnlyOwnerTag,
            modifier,
            removeMemberOnClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
