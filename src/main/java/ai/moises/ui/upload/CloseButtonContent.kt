/*
 * Wraps a CloseButton call as a two-argument function that calls it again with the stored
 * modifier, click callback and defaults, ignoring its own flags argument.
 */
package ai.moises.ui.upload

import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

class CloseButtonContent(
    private val modifier: q_2,
    private val onCancelClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<j_2?, Int?, Unit> {
    public override fun invoke(composer: j_2?, flags: Int?) {
        // The stored changed value gets its lowest bit set by or 1 before it goes through c_2.b0.
        CloseButton(androidx.compose.runtime.c_2.b0(changed or 1), defaults, composer, modifier, onCancelClick)
    }
}
