/*
 * Does nothing; stands in for the chords-menu click in the footer preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpChordsMenuClick : () -> Unit {
    override fun invoke() = Unit
}
