/*
 * Requests a playlist's latest uploads from the repository and wraps the returned flow in
 * LatestPlaylistUploadsFlow for the caller.
 */
package ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase

import ai.moises.data.upload.repository.UploadRepositoryImpl

class GetLatestPlaylistUploadsStateUseCaseImpl internal constructor(
    private val uploadRepository: UploadRepositoryImpl
) {
    suspend operator fun invoke(playlistId: String): LatestPlaylistUploadsFlow {
        val uploadsFlow = uploadRepository
            .getLatestPlaylistUploads(playlistId = playlistId)

        // The second argument is 0 here and 1 in the latest-uploads use case.
        return LatestPlaylistUploadsFlow(uploadsFlow, 0)
    }
}
