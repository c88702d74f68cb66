/*
 * Re-runs CloseButton with the stored click handler and stored flags, with bit 0 set through
 * updateChangedFlags to force recomposition; the incoming flags are not used.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CloseButtonLambda(
    private val onClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        CloseButton(
            onClick,
            composer, updateChangedFlags(
                changed or 0b1
            )
        )
    }

}
