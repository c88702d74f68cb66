/*
 * Turns a local audio file into an input description: the remote service creates one named after
 * the file, the file is uploaded to its signed URL, and the description is returned. Returning
 * null, when there is no local file or no signed-URL description comes back, lets the base handler
 * try its next handler.
 */
package ai.moises.submission.handler

import ai.moises.data.model.InputDescription
import ai.moises.data.model.SignedURLInputDescription
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.uploadFileAsync
import ai.moises.extension.duplicateSuffixRegex
import ai.moises.extension.getBaseName

internal class UploadFileHandler(
    private val taskRepository: TaskMarker,
) : BaseTaskSubmissionHandler() {

    override suspend fun doHandle(
        taskSubmissionDetails: TaskSubmissionDetails,
        onUploadFileProgress: (Int) -> Unit,
    ): InputDescription? {
        val file = taskSubmissionDetails.localAudioFile ?: return null
        val inputDescriptionType = when (taskSubmissionDetails.isRecord) {
            true -> InputDescription.Type.Record
            else -> InputDescription.Type.File
        }
        // The duplicate suffix is removed from the base name first, and the cast needs the
        // injected TaskMarker to be a TaskRepositoryImpl.
        val inputDescription = (taskRepository as TaskRepositoryImpl).remoteDataSource.remoteService.createInputDescription(
            file.getBaseName().replace(duplicateSuffixRegex, ""),
            inputDescriptionType,
        ) as? SignedURLInputDescription ?: return null
        file.uploadFileAsync(onUploadFileProgress, inputDescription.signedURL)
        return inputDescription
    }
}
