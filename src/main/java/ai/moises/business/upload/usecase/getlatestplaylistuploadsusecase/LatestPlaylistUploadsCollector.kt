package ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase

import kotlinx.coroutines.flow.FlowCollector
import ai.moises.business.upload.mapper.toUploadState
import ai.moises.data.upload.model.UploadDTO as UploadRecord

/**
 * Maps each upload record of the list to its state, keeping nulls, and passes the list downstream.
 */
class LatestPlaylistUploadsCollector(
    val downstream: FlowCollector<List<Any?>>,
) : FlowCollector<List<UploadRecord?>> {
    override suspend fun emit(value: List<UploadRecord?>) {
        // Null records map to null in place, so the emitted list keeps the input's size and order.
        val latestPlaylistUploads = value.map { uploadRecord ->
            uploadRecord?.toUploadState()
        }

        downstream.emit(latestPlaylistUploads)
    }
}
