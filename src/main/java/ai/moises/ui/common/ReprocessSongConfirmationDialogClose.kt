/*
 * Forwards a close click to the optional callback; does nothing when it is null.
 */
package ai.moises.ui.common

internal class ReprocessSongConfirmationDialogClose(
    private val onCloseClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onCloseClick?.invoke()
    }
}
