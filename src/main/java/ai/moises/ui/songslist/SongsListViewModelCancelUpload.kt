package ai.moises.ui.songslist

/**
 * Delegates to cancelUploadInteractor and suspends until it returns.
 */
private suspend fun SongsListViewModel.cancelUploadBody(uploadId: Long) {
    cancelUploadInteractor(uploadId)
}
