/*
 * Cancels the background work of one upload and then removes that upload's record. On the injected
 * dispatcher it looks up the stored worker id for the given upload id and cancels that work with
 * WorkManager. It removes the upload only when an id was found.
 */
package ai.moises.domain.interactor.canceluploadinteractor

import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.work.WorkManager
import ai.moises.data.database.impl.inmemory.database.UploadsQueryCallable
import kotlinx.coroutines.CoroutineDispatcher
import java.util.UUID
import kotlinx.coroutines.withContext
import app.upload.inmemory.InMemoryUploadCreator
import resources.ResourceProvider
import app.upload.UploadCleanup

class CancelUploadInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val taskSubmissionWorkerManager: ResourceProvider,
    private val removeUploadUseCaseImpl: UploadCleanup,
    private val getUploadWorkIdFromTabletIdUseCase: InMemoryUploadCreator
) {
    // Yields null when no worker is stored for the upload.
    suspend operator fun invoke(uploadId: Long) =
        withContext(dispatcher) {
            // There is no runCatching here, so a failed cast or query propagates to the caller.
            val uploadDao =
                (getUploadWorkIdFromTabletIdUseCase.uploadRepository.localDataSource.database as UploadDaoHolder).uploadDao
            val query = RoomSQLiteQuery.acquire("SELECT workerId FROM uploads WHERE id = ?", 1)
            // Room bind indices start at 1, so the single placeholder is index 1; for example,
            // uploadId 42 makes the query match WHERE id = 42.
            query.bindLong(1, uploadId)
            val storedWorkerId: UUID? =
                CoroutinesRoom.execute(uploadDao.roomDatabase, false, CancellationSignal(), UploadsQueryCallable(uploadDao, query, 3))
            // When no worker id is stored, the upload record is left untouched as well as nothing
            // being cancelled.
            storedWorkerId?.let { workerId ->
                WorkManager.getInstance(taskSubmissionWorkerManager.context).cancelWorkById(workerId)
                // Removal happens after cancellation, and its return value becomes the result of
                // invoke.
                removeUploadUseCaseImpl.removeUpload(uploadId)
            }
        }
}
