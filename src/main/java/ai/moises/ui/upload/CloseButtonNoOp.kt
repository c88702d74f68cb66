/*
 * Provides a callback that takes no arguments and does nothing when invoked.
 */
package ai.moises.ui.upload

object CloseButtonNoOp : () -> Unit {
    override fun invoke() {
    }
}
