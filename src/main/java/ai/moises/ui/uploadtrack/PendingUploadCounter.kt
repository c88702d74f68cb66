/*
 * Turns each list of upload states into a count of still-pending items and passes that count to
 * the downstream collector. One count is emitted for every incoming list.
 */
package ai.moises.ui.uploadtrack

import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import kotlinx.coroutines.flow.FlowCollector
import upload2.UploadState

// Emits the number of non-record uploads that have neither failed nor succeeded
class PendingUploadCounter(private val downstream: FlowCollector<Int>) : FlowCollector<List<UploadState?>> {
    override suspend fun emit(value: List<UploadState?>) {
        var count = 0
        for (item in value) {
            // A null entry has neither a source nor a status, so it passes both checks and is
            // counted. For example, [null, a Failed item, an item with a null status] yields 2.
            if (item?.uploadMediaSource != UploadMediaSource.Record &&
                item?.status !in listOf(
                    UploadStatus.Failed,
                    UploadStatus.Success
                )
            ) {
                count++
                if (count < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        // An empty list still emits 0.
        downstream.emit(count)
    }
}
