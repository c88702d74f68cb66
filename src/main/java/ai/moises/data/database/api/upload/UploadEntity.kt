package ai.moises.data.database.api.upload

import java.util.UUID

/**
 * An upload of a new song as the in-memory database keeps it: its name, the id of its submission work, progress,
 * state and where the media comes from.
 */
data class UploadEntity(
    val id: Long,
    val name: String,
    val workId: UUID,
    val progress: Int,
    val status: Status,
    val errorType: ErrorType?,
    /** The playlist the upload goes to. */
    val filePath: String?,
    val mediaSource: MediaSource,
) {
    /**
     * Upload state; Success and Failed are the two outcomes.
     */
    enum class Status {
        Idle,
        Started,
        Running,
        Success,
        Failed,
    }

    /**
     * Where uploaded media comes from: a file, URL or recording.
     */
    enum class MediaSource {
        File,
        URL,
        Record,
    }

    /**
     * Why an upload failed; Unknown covers every other cause.
     */
    enum class ErrorType {
        /// Network error
        Connection,

        /// Authorization error
        Authorization,

        /// User has no credits left
        OutOfCredits,

        /// Unknown error
        Unknown,
    }
}
