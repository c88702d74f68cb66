package ai.moises.business.upload.usecase.setuploadrunningstate

import ai.moises.data.upload.repository.UploadRepositoryImpl

/** Marks an upload record as running with its progress (0-100). */
class SetUploadRunningStateUseCase(private val uploadRepository: UploadRepositoryImpl) {
    suspend fun setUploadRunningState(uploadId: Long, progress: Int) =
        uploadRepository.setUploadRunningState(uploadId, progress)
}
