/*
 * Does nothing; stands in for the lyrics button click in the preview.
 */
package ai.moises.ui.mixerhost.footer

internal object NoOpLyricsClick : () -> Unit {
    override fun invoke() = Unit
}
