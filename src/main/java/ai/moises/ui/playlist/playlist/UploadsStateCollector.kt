/*
 * Turns a list of upload states into SongUploadState rows for the playlist screen and forwards
 * them to the upstream collector. Null entries are dropped. Failed uploads get an error text and
 * icon, and the rest show uploading text with their percent progress. At 100 percent it records an
 * upload adding source once per upload id, using the view model's pendingItems as the shared set
 * of ids already tracked.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.business.upload.model.UploadErrorType
import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import ai.moises.tracker.playlisttracker.PlaylistTracker
import ai.moises.ui.songslistheader.SongUploadState
import ai.moises.ui.upload.UploadProgressUiState
import kotlinx.coroutines.flow.FlowCollector
import upload2.UploadState

internal class UploadsStateCollector(
    private val upstream: FlowCollector<List<SongUploadState>>,
    private val viewModel: PlaylistViewModel,
) : FlowCollector<List<UploadState?>> {
    override suspend fun emit(value: List<UploadState?>) {
        // A fresh list per emission means the rows reflect only the latest upload list.
        val result = ArrayList<SongUploadState>()

        value.forEach { uploadState ->
            uploadState ?: return@forEach
            // A finished upload is tracked once as a song added to the playlist
            if (uploadState.progress == 100) {
                uploadState.uploadId.also { uploadId ->
                    if (!viewModel.pendingItems.contains(uploadId)) {
                        viewModel.pendingItems.add(uploadId)
                        viewModel.playlistTracker.recordAddingSource(PlaylistTracker.AddingSource.Upload)
                    }
                }
            }
            // Failure takes priority over progress, so a Failed state still gets error text. A
            // running upload at 42 gives the uploading text followed by (42%).
            val errorDescription = when {
                uploadState.status == UploadStatus.Failed -> {
                    if (uploadState.errorType == UploadErrorType.Connection) {
                        // Connection errors get the no-internet message; every other failure type
                        // shares the generic one.
                        viewModel.resourcesProvider.getText(R.string.upload_error_no_internet).toString()
                    } else {
                        viewModel.resourcesProvider.getText(R.string.generic_error).toString()
                    }
                }

                else -> {
                    "${viewModel.resourcesProvider.getText(R.string.home_uploading_song)} (${uploadState.progress}%)"
                }
            }
            val errorIcon = uploadState.status == UploadStatus.Failed
            // Each upload source maps one to one onto a progress media type.
            val mediaType = when (uploadState.uploadMediaSource) {
                UploadMediaSource.File -> UploadProgressUiState.MediaType.File
                UploadMediaSource.Record -> UploadProgressUiState.MediaType.Record
                UploadMediaSource.URL -> UploadProgressUiState.MediaType.URL
            }
            result.add(
                SongUploadState(
                    uploadState.uploadId,
                    uploadState.name,
                    errorDescription,
                    errorIcon,
                    mediaType
                )
            )
        }

        // Emitted even when empty, so the screen clears its upload rows once no uploads remain.
        upstream.emit(result)
    }
}
