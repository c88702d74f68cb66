/*
 * Does nothing; stands in for the chords click in the footer preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpChordsClick : () -> Unit {
    override fun invoke() = Unit
}
