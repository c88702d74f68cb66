package ai.moises.business.upload.usecase.removeupload

import ai.moises.data.upload.repository.UploadRepositoryImpl

/** Deletes an upload record once its submission has ended or been cancelled. */
class RemoveUploadUseCase(private val uploadRepository: UploadRepositoryImpl) {
    suspend fun removeUpload(uploadId: Long) = uploadRepository.removeUpload(uploadId)
}
