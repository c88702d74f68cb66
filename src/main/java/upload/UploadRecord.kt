/*
 * Immutable snapshot of one upload's identity, worker, progress, status, optional error and
 * playlist, and media source, compared field by field through data-class equality.
 */
package upload

import ai.moises.data.upload.model.UploadDTO
import java.util.UUID

data class UploadRecord(
    val id: Long,
    val name: String,
    val workerId: UUID,
    val progress: Int,
    val status: UploadDTO.Status,
    val errorType: UploadDTO.ErrorType?,
    val playlistId: String?,
    val mediaSource: UploadDTO.MediaSource
) {
    override fun toString(): String =
        "UploadDTO(id=$id, name=$name, workerId=$workerId, progress=$progress, status=$status, errorType=$errorType, playlistId=$playlistId, mediaSource=$mediaSource)"
}
