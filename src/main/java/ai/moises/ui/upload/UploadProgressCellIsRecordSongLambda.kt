/*
 * Predicate that reports whether the captured upload state's media type is Record.
 */
package ai.moises.ui.upload

internal class UploadProgressCellIsRecordSongLambda(private val uiState: UploadProgressUiState) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return uiState.mediaType == UploadProgressUiState.MediaType.Record
    }
}
