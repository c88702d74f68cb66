package ai.moises.submission.handler

import ai.moises.data.model.InputDescription
import ai.moises.data.model.TaskSubmissionDetails

internal abstract class BaseTaskSubmissionHandler {
    /**
     * A null nextHandler ends the chain, so handle returns null when no handler produces an input
     * description.
     */
    var nextHandler: UploadFileHandler? = null

    // Falls back to the next handler in the chain when this one produces no input description.
    open suspend fun handle(
        taskSubmissionDetails: TaskSubmissionDetails,
        onUploadFileProgress: (Int) -> Unit,
    ): InputDescription? {
        return doHandle(taskSubmissionDetails, onUploadFileProgress)
            ?: nextHandler?.handle(taskSubmissionDetails, onUploadFileProgress)
    }

    /**
     * Return null to pass the submission on to nextHandler.
     */
    abstract suspend fun doHandle(
        taskSubmissionDetails: TaskSubmissionDetails,
        onUploadFileProgress: (Int) -> Unit = {},
    ): InputDescription?
}
