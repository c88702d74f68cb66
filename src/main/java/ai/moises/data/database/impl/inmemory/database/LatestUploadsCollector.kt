package ai.moises.data.database.impl.inmemory.database

import ai.moises.data.database.api.upload.UploadEntity as UploadDto
import ai.moises.data.database.impl.inmemory.model.UploadSchema
import kotlinx.coroutines.flow.FlowCollector

// Converts each stored upload to its DTO before passing the list on.
class LatestUploadsCollector(private val upstream: FlowCollector<List<UploadDto?>>) :
    FlowCollector<List<UploadSchema?>> {
    /**
     * Null entries map to null; an empty list is still emitted downstream.
     */
    override suspend fun emit(value: List<UploadSchema?>) {
        upstream.emit(value.map { i -> i?.toDto() })
    }
}
