/*
 * Shared chord-click callback that takes a position and does nothing with it.
 */
package ai.moises.ui.chordsgrid

internal object CompassItemOnChordClick : Function1<Long, Unit> {
    override fun invoke(position: Long) {
    }
}
