/*
 * Zero-argument callback that forwards each call straight to the captured onLockClick.
 */
package ai.moises.ui.chordsgrid

internal class CompassItemLockSelect(
    private val onLockClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onLockClick()
    }
}
