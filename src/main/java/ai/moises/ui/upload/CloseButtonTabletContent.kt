/*
 * Restartable wrapper that calls CloseButton again with the captured modifier, click callback and
 * flags whenever it is invoked with a composer.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

internal class CloseButtonTabletContent(
    private val modifier: q_2,
    private val onCancelClick: (() -> Unit)?,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * changedFlags is ignored; the stored changed value has its lowest bit set before c_2.b0, so
     * changed 4 becomes 5 before that call.
     */
    override fun invoke(composer: j_2?, changedFlags: Int) {
        CloseButton(
            modifier = modifier,
            onCancelClick = onCancelClick,
            composer = composer,
            changed = c_2.b0(changed or 0b1),
            defaultFlags = defaultFlags
        )
    }
}
