package ai.moises.data.database.api.upload

/**
 * An upload of a new song as the in-memory database keeps it: its name, the upload id, progress,
 * state and where the media comes from.
 */
data class UploadEntity(
    val id: Long,
    val name: String,
    val uploadId: String,
    val progress: Int,
    val status: Status,
    val errorType: ErrorType?,
    val trackUrl: String?,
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
