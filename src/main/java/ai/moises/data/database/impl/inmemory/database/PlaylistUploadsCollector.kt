package ai.moises.data.database.impl.inmemory.database

import dto.UploadDto
import kotlinx.coroutines.flow.FlowCollector
import schema.UploadEntity

// Converts each stored upload to its DTO before passing the list on.
class PlaylistUploadsCollector(private val upstream: FlowCollector<List<UploadDto?>>) :
    FlowCollector<List<UploadEntity?>> {
    /**
     * Null entries stay null, so the list's size and positions match the input.
     */
    override suspend fun emit(value: List<UploadEntity?>) {
        upstream.emit(value.map { i -> i?.toDto() })
    }
}
