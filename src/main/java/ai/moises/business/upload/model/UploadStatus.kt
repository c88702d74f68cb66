package ai.moises.business.upload.model

import ai.moises.data.upload.model.UploadDTO

/**
 * Represents the status of an upload.
 */
internal enum class UploadStatus {
    /**
     * Only Success and Failed count as terminal for isTerminal.
     */
    Idle,
    Started,
    Running,
    Success,
    Failed;

    /**
     * Determines if the given status is a terminal status.
     *
     * @return true if it's a terminal status, false otherwise.
     */
    fun isTerminal() = this in listOf(Success, Failed)

    /**
     * No else branch, so a new status must be mapped before it compiles.
     */
    fun toUploadStatusDTO(): UploadDTO.Status = when (this) {
        Idle -> UploadDTO.Status.Idle
        Started -> UploadDTO.Status.Started
        Running -> UploadDTO.Status.Running
        Success -> UploadDTO.Status.Success
        Failed -> UploadDTO.Status.Failed
    }

    companion object
}
