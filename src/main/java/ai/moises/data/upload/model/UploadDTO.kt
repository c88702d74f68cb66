/*
 * Describes one song upload with its worker id, progress, status, error and media source, and
 * turns each of its three enums into the matching upload entity enum. Every mapping pairs a
 * constant with the entity constant of the same name.
 */
package ai.moises.data.upload.model

import ai.moises.data.database.api.upload.UploadEntity
import java.util.UUID

/** An upload of a new song as the upload screens and the submission worker see it. */
data class UploadDTO(
    val id: Long,
    val name: String,
    val workerId: UUID,
    val progress: Int,
    val status: Status,
    val errorType: ErrorType?,
    val playlistId: String?,
    val mediaSource: MediaSource,
) {
    enum class Status {
        Idle, Started, Running, Success, Failed;

        /**
         * Each status maps to the entity status of the same name. The when is an expression over
         * the enum, so a new constant without a branch here fails to compile.
         */
        fun toUploadEntityStatus(): UploadEntity.Status =
            when (this) {
                Idle -> UploadEntity.Status.Idle
                Started -> UploadEntity.Status.Started
                Running -> UploadEntity.Status.Running
                Success -> UploadEntity.Status.Success
                Failed -> UploadEntity.Status.Failed
            }

        companion object {
        }
    }

    enum class ErrorType {
        Connection, Authorization, OutOfCredits, Unknown;

        /**
         * Maps errors by name like the status does. It is called on a constant, so a null
         * errorType must be handled before the call.
         */
        fun toUploadEntityErrorType(): UploadEntity.ErrorType =
            when (this) {
                Connection -> UploadEntity.ErrorType.Connection
                Authorization -> UploadEntity.ErrorType.Authorization
                OutOfCredits -> UploadEntity.ErrorType.OutOfCredits
                Unknown -> UploadEntity.ErrorType.Unknown
            }

        companion object {
        }
    }

    enum class MediaSource {
        File, URL, Record;

        /**
         * Maps File, URL and Record by name. A new source needs a matching entity constant before
         * it can get a branch here.
         */
        fun toUploadEntityMediaSource(): UploadEntity.MediaSource =
            when (this) {
                File -> UploadEntity.MediaSource.File
                URL -> UploadEntity.MediaSource.URL
                Record -> UploadEntity.MediaSource.Record
            }

        companion object {
        }
    }
}
