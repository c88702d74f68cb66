package ai.moises.business.upload.usecase.setuploaderrorstate

import ai.moises.business.upload.model.UploadErrorType
import ai.moises.data.upload.repository.UploadRepositoryImpl

/** Marks an upload record as failed with the given error type. */
class SetUploadErrorStateUseCase(private val uploadRepository: UploadRepositoryImpl) {
    internal suspend fun setUploadErrorState(uploadId: Long, errorType: UploadErrorType) =
        uploadRepository.setUploadErrorState(uploadId, errorType.toUploadDTOErrorType())
}
