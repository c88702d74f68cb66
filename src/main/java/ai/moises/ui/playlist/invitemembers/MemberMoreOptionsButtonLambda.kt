/*
 * Stores a modifier, a remove callback and two flag words so MemberMoreOptionsButton can be run
 * again from a composer and an int.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts MemberMoreOptionsButton with the captured arguments on recomposition
internal class MemberMoreOptionsButtonLambda(
    private val modifier: Modifier,
    private val removeMemberOnClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come first in this call, then the composer, modifier and callback; invoke's
        // own changed value is discarded.
        MemberMoreOptionsButton(
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            removeMemberOnClick
        )
    }
}
