/*
 * Cancels every background work request recorded for uploads, then wipes the upload database.
 * Worker ids are read from the uploads table through Room and each is cancelled with WorkManager.
 * Only after that are all tables cleared, so the ids are read before their rows disappear.
 */
package ai.moises.domain.interactor.cancelalluploadsinteractor

import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.work.WorkManager
import java.util.concurrent.Callable
import ai.moises.data.database.impl.inmemory.database.UploadsQueryCallable
import app.upload.callbacks.UploadRepositoryAdapter
import java.util.UUID
import resources.ResourceProvider
import app.upload.UploadCleanup

class CancelAllUploadsInteractor(
    private val uploadDataSource: UploadRepositoryAdapter,
    private val clearUploadsDatabaseUseCase: UploadCleanup,
    private val taskSubmissionWorkerManager: ResourceProvider
) {
    // Any failure is swallowed; the outcome is not reported to the caller.
    suspend operator fun invoke() {
        // Inside runCatching, a failure at any step skips every later step: if the query or a
        // cancel throws, the tables are not cleared.
        runCatching {
            // The cast assumes the repository's database is an UploadDaoHolder; any other type
            // throws, and runCatching absorbs it.
            val uploadDao = (uploadDataSource.uploadRepository.localDataSource.database as UploadDaoHolder).uploadDao
            // The second argument is zero because this query has no placeholders to bind.
            val query = RoomSQLiteQuery.acquire("SELECT workerId FROM uploads", 0)
            val workerIds: Iterable<UUID> =
                CoroutinesRoom.execute(uploadDao.roomDatabase, false, CancellationSignal(), UploadsQueryCallable(uploadDao, query, 4))
            // With an empty table nothing is cancelled, and the clear below still runs.
            workerIds.forEach { workerId ->
                WorkManager.getInstance(taskSubmissionWorkerManager.context).cancelWorkById(workerId)
            }
            val clearDao =
                (clearUploadsDatabaseUseCase.uploadRepository.localDataSource.database as UploadDaoHolder).uploadDao
            // Passing true runs the clear in a transaction, and clearAllTables empties every table
            // of that Room database, not only uploads.
            CoroutinesRoom.execute(clearDao.roomDatabase, true, Callable { clearDao.roomDatabase.clearAllTables() })
        }
    }
}
