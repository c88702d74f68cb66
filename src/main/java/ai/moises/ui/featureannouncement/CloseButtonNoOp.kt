/*
 * Shared close callback of type () -> Unit whose invoke does nothing.
 */
package ai.moises.ui.featureannouncement

internal object CloseButtonNoOp : () -> Unit {
    override fun invoke() {}
}
