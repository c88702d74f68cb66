package ai.moises.data.upload.repository

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import androidx.room.f
import androidx.room.w
import x.UploadsQueryCallable
import kotlinx.coroutines.flow.Flow
import app.util2.ObjectHolder

class UploadRepositoryImpl(
    val uploadLocalDataSource: ObjectHolder,
) {
    /**
     * A null playlistId binds SQL NULL, and "playlistId = NULL" is never true in SQL, so that case
     * matches no rows.
     */
    suspend fun getLatestPlaylistUploads(playlistId: String?): Flow<*> {
        // The cast throws ClassCastException when the holder's value is not an UploadDaoHolder.
        val uploadDao = (uploadLocalDataSource.value as UploadDaoHolder).uploadDAO
        // Rows come oldest first, because ORDER BY createdAt sorts ascending by default.
        val query = w.a(1, "SELECT * FROM uploads WHERE playlistId = ? ORDER BY createdAt")
        // Binds the playlist id, or NULL when there is none.
        if (playlistId == null) {
            query.A0(1)
        } else {
            query.e(1, playlistId)
        }
        val tables = arrayOf("uploads")
        val callable = UploadsQueryCallable(uploadDao, query, 2)
        val uploadsFlow = f.a(uploadDao.database, tables, callable)
        val flow = InMemoryFlowAdapter(uploadsFlow, 0)
        return LatestPlaylistUploadsFlow(flow, 20)
    }

    /**
     * Same as getLatestPlaylistUploads, but over every upload with nothing to bind.
     */
    suspend fun getLatestUploads(): Flow<*> {
        val uploadDao = (uploadLocalDataSource.value as UploadDaoHolder).uploadDAO
        val query = w.a(0, "SELECT * FROM uploads ORDER BY createdAt")
        val tables = arrayOf("uploads")
        val callable = UploadsQueryCallable(uploadDao, query, 1)
        val uploadsFlow = f.a(uploadDao.database, tables, callable)
        val flow = InMemoryFlowAdapter(uploadsFlow, 2)
        return LatestPlaylistUploadsFlow(flow, 22)
    }
}
