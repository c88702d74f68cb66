/*
 * Copies an upload record into the state the screens read, field by field. The three enum fields
 * go through when expressions with no else branch, one branch per entry. Adding an entry to a
 * record enum therefore fails to compile until it is mapped here.
 */
package ai.moises.business.upload.mapper

import ai.moises.business.upload.model.UploadErrorType
import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import ai.moises.data.upload.model.UploadDTO
import ai.moises.data.upload.model.UploadDTO as UploadRecord
import upload2.UploadState

/** Maps a stored upload record to the upload state that the screens show; the playlist id is dropped. */
internal fun UploadRecord.toUploadState(): UploadState = UploadState(
    uploadId = id,
    name = name,
    workerId = workerId,
    status = when (status) {
        // Status entries map one to one by the same name.
        UploadDTO.Status.Idle -> UploadStatus.Idle
        UploadDTO.Status.Started -> UploadStatus.Started
        UploadDTO.Status.Running -> UploadStatus.Running
        UploadDTO.Status.Success -> UploadStatus.Success
        UploadDTO.Status.Failed -> UploadStatus.Failed
    },
    progress = progress,
    errorType = when (errorType) {
        UploadDTO.ErrorType.Connection -> UploadErrorType.Connection
        UploadDTO.ErrorType.Authorization -> UploadErrorType.Authorization
        UploadDTO.ErrorType.OutOfCredits -> UploadErrorType.OutOfCredits
        UploadDTO.ErrorType.Unknown -> UploadErrorType.Unknown
        // A null error type stays null.
        null -> null
    },
    uploadMediaSource = when (mediaSource) {
        // Each media source keeps its name, e.g. URL maps to UploadMediaSource.URL.
        UploadDTO.MediaSource.File -> UploadMediaSource.File
        UploadDTO.MediaSource.URL -> UploadMediaSource.URL
        UploadDTO.MediaSource.Record -> UploadMediaSource.Record
    },
)
