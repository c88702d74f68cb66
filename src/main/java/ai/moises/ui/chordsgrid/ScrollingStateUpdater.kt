/*
 * Writes every received boolean into isScrolling without comparing it to the current value.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.MutableState

internal class ScrollingStateUpdater(private val isScrolling: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        isScrolling.value = p1
    }
}
