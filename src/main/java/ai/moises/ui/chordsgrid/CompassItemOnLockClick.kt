/*
 * Shared lock-click callback whose invoke body is empty, so calling it has no effect.
 */
package ai.moises.ui.chordsgrid

internal object CompassItemOnLockClick : Function0<Unit> {
    override fun invoke() {
    }
}
