/*
 * Shared do-nothing object of type () -> Unit; invoking it has no effect.
 */
package ai.moises.ui.featureannouncement

internal object ActionsFooterNoOp : () -> Unit {
    override fun invoke() {}
}
