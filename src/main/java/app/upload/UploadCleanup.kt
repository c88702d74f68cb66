/*
 * Removes a stored upload by running a write on the upload DAO's Room database.
 */
package app.upload

import ai.moises.data.dao.TimestampedWriteCallable
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.upload.repository.UploadRepositoryImpl
import androidx.room.CoroutinesRoom
import app.task.CleanupTask

class UploadCleanup(
    val uploadRepository: UploadRepositoryImpl,
    val kind: Int = 0,
) : CleanupTask {
    /**
     * Suspends until the write finishes; passing true makes Room run the callable inside a
     * database transaction.
     */
    override suspend fun removeUpload(uploadId: Long) {
        val uploadDao = uploadRepository.uploadLocalDataSource.storage.uploadDao
        // Runs the write for this upload on the DAO's database
        CoroutinesRoom.execute(uploadDao.db, true, TimestampedWriteCallable(uploadDao, uploadId, 2))
    }
}
