/*
 * Converts the business upload status to its DTO form and has the upload repository write it on
 * the upload record with that id.
 */
package ai.moises.business.upload.usecase.updateuploadstatus

import ai.moises.business.upload.model.UploadStatus
import ai.moises.data.upload.repository.UploadRepositoryImpl

/** Writes a new status on an upload record. */
class UpdateUploadStatusUseCase(private val uploadRepository: UploadRepositoryImpl) {
    internal suspend fun updateUploadStatus(uploadId: Long, status: UploadStatus) =
        uploadRepository.updateUploadStatus(uploadId, status.toUploadStatusDTO())
}
