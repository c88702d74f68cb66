/*
 * Wraps the chords click callback as a Function0 that calls it on each invoke.
 */
package ai.moises.ui.mixerhost.footer

internal class ChordsClickForwarder(
    private val chordsButtonClick: () -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit = chordsButtonClick()
}
