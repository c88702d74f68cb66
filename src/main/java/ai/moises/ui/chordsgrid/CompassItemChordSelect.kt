/*
 * Click callback that passes the captured beat's position to onChordClick each time it runs.
 */
package ai.moises.ui.chordsgrid

internal class CompassItemChordSelect(
    private val onChordClick: (Long) -> Unit,
    private val beat: Beat
) : Function0<Unit> {
    override fun invoke() {
        onChordClick(beat.position)
    }
}
