/*
 * Reads and writes the uploads table in the Room database behind the local data source's DAO
 * holder. Each read builds a raw query and wraps it in a Room flow over the "uploads" table, so
 * the query re-runs when that table changes. The flow is then adapted into a
 * LatestPlaylistUploadsFlow. A create goes through the DAO's insertion adapter, while the other
 * writes share one private helper. Every method casts the data source to UploadDaoHolder, and any
 * other type throws ClassCastException.
 */
package ai.moises.data.upload.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.database.impl.inmemory.model.UploadSchema
import ai.moises.data.upload.model.UploadDTO
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import ai.moises.data.database.impl.inmemory.database.UploadsQueryCallable

class UploadRepositoryImpl(internal val uploadLocalDataSource: UploadLocalDataSource) {
    /** The name the upload use cases give to [uploadLocalDataSource]. */
    val localDataSource: UploadLocalDataSource get() = uploadLocalDataSource

    // Observes the most recently created upload
    suspend fun getLatestUpload(): LatestPlaylistUploadsFlow {
        val uploadDAO = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        // The second argument of acquire is the number of bind slots. Newest first with LIMIT 1
        // gives one row or none, which is why the result type is nullable.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM uploads ORDER BY createdAt DESC LIMIT 1", 0)
        val tableNames = arrayOf("uploads")
        val callable = UploadsQueryCallable<UploadSchema?>(uploadDAO, query, 0)
        // The false means the query does not run in a transaction. The table names decide which
        // invalidations re-run the query.
        val uploadsFlow = CoroutinesRoom.createFlow(uploadDAO.database, false, tableNames, callable)
        return LatestPlaylistUploadsFlow(InMemoryFlowAdapter(uploadsFlow, 1), 21)
    }

    suspend fun getLatestPlaylistUploads(playlistId: String?): Flow<*> {
        val uploadDao = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        val query = RoomSQLiteQuery.acquire("SELECT * FROM uploads WHERE playlistId = ? ORDER BY createdAt", 1)
        // Binds the playlist id, or NULL when there is none.
        if (playlistId == null) {
            // In SQL, "playlistId = NULL" is never true, so a null id matches no rows.
            query.bindNull(1)
        } else {
            query.bindString(1, playlistId)
        }
        val tables = arrayOf("uploads")
        val callable = UploadsQueryCallable<List<UploadSchema>>(uploadDao, query, 2)
        val uploadsFlow = CoroutinesRoom.createFlow(uploadDao.database, false, tables, callable)
        val flow = InMemoryFlowAdapter(uploadsFlow, 0)
        return LatestPlaylistUploadsFlow(flow, 20)
    }

    suspend fun getLatestUploads(): Flow<*> {
        val uploadDao = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        // Every upload, oldest first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM uploads ORDER BY createdAt", 0)
        val tables = arrayOf("uploads")
        val callable = UploadsQueryCallable<List<UploadSchema>>(uploadDao, query, 1)
        val uploadsFlow = CoroutinesRoom.createFlow(uploadDao.database, false, tables, callable)
        val flow = InMemoryFlowAdapter(uploadsFlow, 2)
        return LatestPlaylistUploadsFlow(flow, 22)
    }

    /** Stores a new upload, Idle with no progress, for the submission work [workId]; returns its id. */
    suspend fun createUpload(name: String, workId: UUID, mediaSource: UploadDTO.MediaSource, playlistId: String?): Long {
        val uploadDao = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        val now = System.currentTimeMillis()
        // The id passed is 0, and the stored row's id is the value that insertAndReturnId returns.
        // The same timestamp fills both time fields.
        val row = UploadSchema(
            0L, name, 0, now, now, UploadSchema.Status.Idle, workId, null, playlistId,
            UploadSchema.MediaSource.valueOf(mediaSource.name)
        )
        return CoroutinesRoom.execute(uploadDao.database, true, Callable { uploadDao.insertionAdapter.insertAndReturnId(row) })
    }

    /**
     * Deleting an id that is not present changes nothing.
     */
    suspend fun removeUpload(uploadId: Long) = write("DELETE FROM uploads WHERE id = ?", uploadId)

    /** Failed, with the reason. */
    suspend fun setUploadErrorState(uploadId: Long, errorType: UploadDTO.ErrorType) = write(
        "UPDATE uploads SET status = ?, errorType = ?, updatedAt = ? WHERE id = ?",
        UploadSchema.Status.Failed.ordinal, UploadSchema.ErrorType.valueOf(errorType.name).ordinal,
        System.currentTimeMillis(), uploadId,
    )

    /** Running, at [progress] percent. */
    suspend fun setUploadRunningState(uploadId: Long, progress: Int) = write(
        "UPDATE uploads SET status = ?, progress = ?, updatedAt = ? WHERE id = ?",
        UploadSchema.Status.Running.ordinal, progress, System.currentTimeMillis(), uploadId,
    )

    /**
     * Statuses are stored as ordinals, so reordering the schema enum changes the meaning of stored
     * rows.
     */
    suspend fun updateUploadStatus(uploadId: Long, status: UploadDTO.Status) = write(
        "UPDATE uploads SET status = ?, updatedAt = ? WHERE id = ?",
        UploadSchema.Status.valueOf(status.name).ordinal, System.currentTimeMillis(), uploadId,
    )

    /** Runs one statement on the uploads table in a transaction; the upload flows above then re-run. */
    private suspend fun write(sql: String, vararg args: Any?) {
        val uploadDao = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        CoroutinesRoom.execute(uploadDao.database, true, Callable {
            // The args fill the "?" placeholders in order. For example, setUploadRunningState(7,
            // 40) binds the Running ordinal, 40, the current time and 7.
            uploadDao.database.runInTransaction(Runnable { uploadDao.database.openHelper.writableDatabase.execSQL(sql, args) })
        })
    }
}
