package app.schema

import ai.moises.data.database.api.upload.UploadEntity
import ai.moises.data.database.impl.inmemory.model.UploadSchema

/** An upload's stored status as the in-memory upload table's status (the same five states). */
object SchemaStatusMapper {
    fun toSchemaStatus(status: UploadEntity.Status): UploadSchema.Status = UploadSchema.Status.valueOf(status.name)
}
