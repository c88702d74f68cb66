/*
 * Does nothing; stands in for the grid button click in the preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpGridClick : () -> Unit {
    override fun invoke() = Unit
}
