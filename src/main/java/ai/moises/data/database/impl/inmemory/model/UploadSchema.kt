/*
 * Holds one stored upload row and converts it to the API's UploadEntity. toDto passes the fields
 * in the order UploadEntity's constructor takes them and drops createdAt and updatedAt. It
 * converts each enum through its own mapper and keeps a null errorType null. Each nested enum maps
 * constant for constant onto the UploadEntity enum of the same name.
 */
package ai.moises.data.database.impl.inmemory.model

import ai.moises.data.database.api.upload.UploadEntity
import java.util.UUID

/**
 * One row of the in-memory database's `uploads` table; the enums are stored by ordinal.
 */
data class UploadSchema(
    val id: Long,
    val name: String,
    val progress: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val status: Status,
    val workerId: UUID,
    val errorType: ErrorType?,
    val playlistId: String?,
    val mediaSource: MediaSource,
) {
    /** The row as the database API hands it on. */
    fun toDto(): UploadEntity = UploadEntity(
        id, name, workerId, progress, status.toUploadEntityStatus(), errorType?.toUploadEntityErrorType(),
        playlistId, mediaSource.toUploadEntityMediaSource()
    )

    /**
     * Since values are stored by ordinal, inserting or reordering constants here changes what
     * existing rows mean.
     */
    enum class Status {
        Idle,
        Started,
        Running,
        Success,
        Failed,
        ;

        // The when is exhaustive, so a new constant will not compile until it gets a branch; for
        // example Running maps to UploadEntity.Status.Running.
        fun toUploadEntityStatus() = when (this) {
            Status.Idle -> UploadEntity.Status.Idle
            Status.Started -> UploadEntity.Status.Started
            Status.Running -> UploadEntity.Status.Running
            Status.Success -> UploadEntity.Status.Success
            Status.Failed -> UploadEntity.Status.Failed
        }

        companion object
    }

    enum class MediaSource {
        File,
        URL,
        Record,
        ;

        fun toUploadEntityMediaSource() = when (this) {
            MediaSource.File -> UploadEntity.MediaSource.File
            MediaSource.URL -> UploadEntity.MediaSource.URL
            MediaSource.Record -> UploadEntity.MediaSource.Record
        }

        companion object
    }

    enum class ErrorType {
        Connection,
        Authorization,
        OutOfCredits,
        Unknown,
        ;

        /**
         * Only reached for a non-null errorType, because toDto skips the call when the row has
         * none.
         */
        fun toUploadEntityErrorType() = when (this) {
            ErrorType.Connection -> UploadEntity.ErrorType.Connection
            ErrorType.Authorization -> UploadEntity.ErrorType.Authorization
            ErrorType.OutOfCredits -> UploadEntity.ErrorType.OutOfCredits
            ErrorType.Unknown -> UploadEntity.ErrorType.Unknown
        }

        companion object
    }
}
