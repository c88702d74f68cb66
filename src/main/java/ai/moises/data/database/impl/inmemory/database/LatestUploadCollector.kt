package ai.moises.data.database.impl.inmemory.database

import dto.UploadDto
import kotlinx.coroutines.flow.FlowCollector
import schema.UploadEntity

// Converts the stored upload, if any, to its DTO before passing it on.
class LatestUploadCollector(private val upstream: FlowCollector<UploadDto?>) :
    FlowCollector<UploadEntity?> {
    /**
     * A null upload is forwarded as null rather than skipped.
     */
    override suspend fun emit(value: UploadEntity?) {
        upstream.emit(value?.toDto())
    }

}
