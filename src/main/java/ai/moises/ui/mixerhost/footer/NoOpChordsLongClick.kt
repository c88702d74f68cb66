/*
 * Does nothing; stands in for the chords long press in the preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpChordsLongClick : () -> Unit {
    override fun invoke() = Unit
}
