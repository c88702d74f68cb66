package ai.moises.business.upload.usecase.createupload

import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.data.upload.repository.UploadRepositoryImpl
import java.util.UUID

/**
 * Creates the upload record that follows one submission work (TaskSubmissionWorker) and returns
 * its id.
 */
class CreateUploadUseCase(private val uploadRepository: UploadRepositoryImpl) {
    internal suspend fun createUpload(name: String, workId: UUID, uploadSource: UploadMediaSource, playlistId: String?): Long =
        uploadRepository.createUpload(name, workId, uploadSource.toUploadDTOMediaSource(), playlistId)
}
