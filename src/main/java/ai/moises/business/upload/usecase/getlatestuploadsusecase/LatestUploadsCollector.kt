package ai.moises.business.upload.usecase.getlatestuploadsusecase

import kotlinx.coroutines.flow.FlowCollector
import ai.moises.business.upload.mapper.toUploadState
import ai.moises.data.upload.model.UploadDTO as UploadRecord

/**
 * Maps each upload record of the list to its state, keeping nulls, and passes the list downstream.
 */
class LatestUploadsCollector(
    val downstream: FlowCollector<List<Any?>>,
) : FlowCollector<List<UploadRecord?>> {
    override suspend fun emit(value: List<UploadRecord?>) {
        // Same mapping as the playlist collector: null entries are kept, so list size and
        // positions never change.
        val latestPlaylistUploads = value.map { uploadRecord ->
            uploadRecord?.toUploadState()
        }

        downstream.emit(latestPlaylistUploads)
    }
}
