/*
 * Re-runs GuestAction with the stored access flag, index, modifier, remove handler and flags. It
 * sets bit 0 of the changed flags to force recomposition and ignores the incoming flags.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class GuestActionLambda(
    private val hasAccess: Boolean,
    private val index: Int,
    private val modifier: Modifier,
    private val onRemoveMemberClick: () -> Unit,
    private val changed: Int,
    private val changedDefault: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * changedDefault is passed unchanged, so the stored default-parameter bits are kept; only
     * changed gains bit 0.
     */
    override fun invoke(composer: Composer, flags: Int) {
        GuestAction(
            hasAccess,
            index,
            modifier,
            onRemoveMemberClick,
            composer,
            updateChangedFlags(
                changed or 0b1
            ),
            changedDefault
        )
    }

}
