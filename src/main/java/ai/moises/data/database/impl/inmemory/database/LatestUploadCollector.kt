package ai.moises.data.database.impl.inmemory.database

import ai.moises.data.database.api.upload.UploadEntity as UploadDto
import ai.moises.data.database.impl.inmemory.model.UploadSchema
import kotlinx.coroutines.flow.FlowCollector

// Converts the stored upload, if any, to its DTO before passing it on.
class LatestUploadCollector(private val upstream: FlowCollector<UploadDto?>) :
    FlowCollector<UploadSchema?> {
    /**
     * A null upload is forwarded as null rather than skipped.
     */
    override suspend fun emit(value: UploadSchema?) {
        upstream.emit(value?.toDto())
    }

}
