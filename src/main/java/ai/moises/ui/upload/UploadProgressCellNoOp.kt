/*
 * Stateless singleton callback whose invocation does nothing and returns Unit.
 */
package ai.moises.ui.upload

internal object UploadProgressCellNoOp : () -> Unit {
    override fun invoke() {}
}
