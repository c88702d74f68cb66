/*
 * Stores a new can-scroll value and calls the callback only when it differs from the current
 * state, so repeated values are dropped.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.MutableState

internal class CanScrollUpdater(
    private val canScrollCallback: (Boolean) -> Unit,
    private val canScroll: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (canScroll.value != p1) {
            canScroll.value = p1
            canScrollCallback(p1)
        }
    }
}
