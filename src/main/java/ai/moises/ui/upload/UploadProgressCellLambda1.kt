package ai.moises.ui.upload

internal object UploadProgressCellLambda1 : () -> Unit {
    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke() {}
}
