package ai.moises.business.upload.model

import ai.moises.data.upload.model.UploadDTO

/**
 * Represents the type of error that occurred during the upload process.
 */
internal enum class UploadErrorType {
    Connection,
    Authorization,
    OutOfCredits,
    Unknown;

    /**
     * Converts a [UploadErrorType] to an [ai.moises.data.upload.model.UploadDTO.ErrorType].
     *
     * @return The [ai.moises.data.upload.model.UploadDTO.ErrorType] corresponding to the [UploadErrorType].
     *
     * @see ai.moises.data.upload.model.UploadDTO.ErrorType
     */
    fun toUploadDTOErrorType(): UploadDTO.ErrorType = when (this) {
        // No else branch, so a new entry fails to compile until it is mapped to its DTO
        // counterpart here.
        Connection -> UploadDTO.ErrorType.Connection
        Authorization -> UploadDTO.ErrorType.Authorization
        OutOfCredits -> UploadDTO.ErrorType.OutOfCredits
        Unknown -> UploadDTO.ErrorType.Unknown
    }

    /**
     * An empty companion still lets extension functions be declared on UploadErrorType.Companion.
     */
    companion object
}
