/*
 * Keeps an index and changed flags so MemberButtonInvited can be called again; the flags get their
 * lowest bit set and then pass through updateChangedFlags.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Restarts MemberButtonInvited with the captured arguments on recomposition
internal class MemberButtonInvitedLambda(
    private val index: Int,
    private val changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        MemberButtonInvited(index, composer, updateChangedFlags(changedFlags or 1))
    }
}
