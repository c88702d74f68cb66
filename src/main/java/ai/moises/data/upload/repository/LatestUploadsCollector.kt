/*
 * Converts each list of upload entities emitted upstream and re-emits the converted list to the
 * wrapped downstream collector.
 */
package ai.moises.data.upload.repository

import ai.moises.data.database.api.upload.UploadEntity as UploadDto
import app.helpers.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class LatestUploadsCollector(val downstream: FlowCollector<List<Any?>>) :
    FlowCollector<List<UploadDto?>> {
    override suspend fun emit(value: List<UploadDto?>) {
        // Null entries stay null, so list size and positions are kept.
        downstream.emit(value.map { if (it != null) AppUtils.toUploadDTO(it) else null })
    }
}
