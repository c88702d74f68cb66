package ai.moises.ui.songslist

import ai.moises.R
import ai.moises.business.upload.model.UploadErrorType
import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import ai.moises.ui.songslistheader.SongUploadState
import ai.moises.ui.upload.UploadProgressUiState
import resources.ResourceProvider
import upload2.UploadState

/**
 * Turns one emission of the latest uploads (a list of upload states, nulls skipped) into the songs
 * list's upload rows, keyed by upload id: a failed upload shows a connection or generic error, any
 * other its progress.
 */
internal fun Any?.toUploadTaskUiModels(resourceProvider: ResourceProvider): Map<String, SongUploadState> =
    (this as? List<*>).orEmpty().filterIsInstance<UploadState>().associate { upload ->
        val isError = upload.status == UploadStatus.Failed
        val description = when {
            isError && upload.errorType == UploadErrorType.Connection ->
                resourceProvider.getText(R.string.upload_error_no_internet).toString()
            isError -> resourceProvider.getText(R.string.generic_error).toString()
            else -> "${resourceProvider.getText(R.string.home_uploading_song)} (${upload.progress}%)"
        }
        val mediaType = when (upload.uploadMediaSource) {
            UploadMediaSource.File -> UploadProgressUiState.MediaType.File
            UploadMediaSource.Record -> UploadProgressUiState.MediaType.Record
            UploadMediaSource.URL -> UploadProgressUiState.MediaType.URL
        }
        upload.uploadId.toString() to SongUploadState(upload.uploadId, upload.name, description, isError, mediaType)
    }
