package ai.moises.data.database.impl.inmemory.database

import dto.UploadDto
import kotlinx.coroutines.flow.FlowCollector
import schema.UploadEntity

// Converts each stored upload to its DTO before passing the list on.
class LatestUploadsCollector(private val upstream: FlowCollector<List<UploadDto?>>) :
    FlowCollector<List<UploadEntity?>> {
    /**
     * Null entries map to null; an empty list is still emitted downstream.
     */
    override suspend fun emit(value: List<UploadEntity?>) {
        upstream.emit(value.map { i -> i?.toDto() })
    }
}
