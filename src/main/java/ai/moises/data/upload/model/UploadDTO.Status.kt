package ai.moises.data.upload.model

import ai.moises.data.database.api.upload.UploadEntity

enum class Status {
    Idle, Started, Running, Success, Failed;

    /**
     * Maps each state to the entity status of the same name; a new state needs a branch.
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
