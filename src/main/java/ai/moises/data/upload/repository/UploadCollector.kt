/*
 * Lets a collector of upload records collect upload entities. Each non-null entity is converted
 * with AppUtils.toUploadDTO, and null passes through as null.
 */
package ai.moises.data.upload.repository

import app.helpers.AppUtils

import kotlinx.coroutines.flow.FlowCollector
import ai.moises.data.upload.model.UploadDTO as UploadRecord
import ai.moises.data.database.api.upload.UploadEntity as UploadDto

class UploadCollector(private val downstream: FlowCollector<UploadRecord?>) : FlowCollector<UploadDto?> {
    override suspend fun emit(value: UploadDto?) {
        val uploadRecord: UploadRecord? = if (value != null) AppUtils.toUploadDTO(value) else null
        downstream.emit(uploadRecord)
    }
}
