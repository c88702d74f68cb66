package ai.moises.data.upload.repository

import androidx.room.f
import androidx.room.w

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import x.UploadsQueryCallable

internal class UploadRepositoryImpl(private val uploadLocalDataSource: MixerLocalDataSource) {
    // Observes the most recently created upload
    suspend fun getLatestUpload(): LatestPlaylistUploadsFlow {
        // The cast throws ClassCastException if the data source is not an UploadDaoHolder.
        val uploadDAO = (uploadLocalDataSource.uploadDataSource as UploadDaoHolder).uploadDAO
        val query = w.a(0, "SELECT * FROM uploads ORDER BY createdAt DESC LIMIT 1")
        // Changes to these tables re-run the query, so this must match the FROM clause.
        val tableNames = arrayOf("uploads")
        val callable = UploadsQueryCallable(uploadDAO, query, 0)
        val uploadsFlow = f.a(uploadDAO.database, tableNames, callable)
        return LatestPlaylistUploadsFlow(InMemoryFlowAdapter(uploadsFlow, 1), 21)
    }
}
