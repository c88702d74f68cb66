/*
 * A no-argument function object whose invoke does nothing.
 */
package ai.moises.ui.mainnavigationhost

// no-op
internal object NavigateToPageNoOp : (() -> Unit) {
    override fun invoke() {}
}
