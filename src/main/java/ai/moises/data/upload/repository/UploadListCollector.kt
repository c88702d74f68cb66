/*
 * Lets a collector of upload-record lists collect entity lists. Each non-null element is mapped
 * with AppUtils.toUploadDTO, null elements stay null, and order is kept.
 */
package ai.moises.data.upload.repository

import app.helpers.AppUtils

import kotlinx.coroutines.flow.FlowCollector
import ai.moises.data.upload.model.UploadDTO as UploadRecord
import ai.moises.data.database.api.upload.UploadEntity as UploadDto

class UploadListCollector(private val downstream: FlowCollector<List<UploadRecord?>>) : FlowCollector<List<UploadDto?>> {
    override suspend fun emit(value: List<UploadDto?>) {
        val uploadRecords = value.map { if (it != null) AppUtils.toUploadDTO(it) else null }
        downstream.emit(uploadRecords)
    }
}
