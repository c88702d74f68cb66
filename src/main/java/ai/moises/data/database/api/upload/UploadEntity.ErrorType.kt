package ai.moises.data.database.api.upload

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
