/*
 * Wraps a long-click callback as a Function0 that calls it on every invoke.
 */
package ai.moises.ui.mixerhost.footer

internal class ChordsButtonLongClickForwarder(
    private val chordsButtonLongClick: () -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit = chordsButtonLongClick()
}
