/*
 * Requests latest uploads from the repository, without a playlist id, and wraps that flow in
 * LatestPlaylistUploadsFlow, the type the playlist use case also returns.
 */
package ai.moises.business.upload.usecase.getlatestuploadsusecase

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.upload.repository.UploadRepositoryImpl

/** The name the upload screen's factory uses for this use case. */
typealias GetLatestUploadsUseCase = GetLatestUploadsStateUseCaseImpl

class GetLatestUploadsStateUseCaseImpl internal constructor(
    private val uploadRepository: UploadRepositoryImpl
) {
    suspend operator fun invoke(): LatestPlaylistUploadsFlow {
        val uploadsFlow = uploadRepository
            .getLatestUploads()

        // Passes 1 where the playlist use case passes 0.
        return LatestPlaylistUploadsFlow(uploadsFlow, 1)
    }
}
