package ai.moises.ui.uploadtrack

/**
 * The status of the file the upload screen handles (UploadTrackUiState.status): UploadLoading,
 * UploadFileLoaded, UploadSubmitted or UploadFailure.
 */
sealed class LoadState

/** A picked file is being read; the retrieving-file dialog shows. */
object UploadLoading : LoadState()

/** The file was submitted with the default separation; the screen closes. */
object UploadSubmitted : LoadState()
