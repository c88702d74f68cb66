/*
 * Calls the wrapped long-click callback, and MixerFooterContent passes it as the chords-menu
 * ToggleButton's fourth argument.
 */
package ai.moises.ui.mixerhost.footer

internal class ChordsLongClickForwarder(
    private val chordsButtonLongClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() = chordsButtonLongClick()
}
