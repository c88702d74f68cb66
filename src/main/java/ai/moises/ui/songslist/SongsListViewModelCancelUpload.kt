/*
 * Forwards an upload id to the cancel-upload interactor and suspends until it returns.
 */
package ai.moises.ui.songslist

internal suspend fun SongsListViewModel.cancelUpload(uploadId: Long) {
    cancelUploadInteractor(uploadId)
}
