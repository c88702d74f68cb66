package app.task

/** Removes an upload's record (UploadCleanup, which the upload cancel interactors are handed). */
interface CleanupTask {
    suspend fun removeUpload(uploadId: Long)
}
