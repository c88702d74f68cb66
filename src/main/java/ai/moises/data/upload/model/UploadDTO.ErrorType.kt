package ai.moises.data.upload.model

import ai.moises.data.database.api.upload.UploadEntity

enum class ErrorType {
    Connection, Authorization, OutOfCredits, Unknown;

    /**
     * Maps one-to-one by name; a new constant needs a branch here because the when is exhaustive.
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
