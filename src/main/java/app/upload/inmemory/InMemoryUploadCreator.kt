/*
 * Inserts a new upload into an in-memory Room-backed store. insertUpload converts the media source
 * and an Idle status through their DTO and entity forms into schema values. It then builds a row
 * from them and runs the insert in a transaction. The constructor's kind does not affect which
 * repository is kept.
 */
package app.upload.inmemory

import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.data.database.api.upload.UploadEntity
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.database.impl.inmemory.model.UploadSchema
import ai.moises.data.upload.model.UploadDTO
import ai.moises.data.upload.repository.UploadRepositoryImpl
import app.lottie.BackgroundJob as DaoCallable
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource as UploadDao
import ai.moises.data.database.api.upload.UploadEntity as UploadEntityData
import app.schema.SchemaStatusMapper
import ai.moises.data.database.impl.inmemory.model.UploadSchema as UploadRow
import java.util.UUID

class InMemoryUploadCreator(uploadRepository: UploadRepositoryImpl, kind: Int) {

    @JvmField
    val uploadRepository: UploadRepositoryImpl

    init {
        when (kind) {
            1 -> this.uploadRepository = uploadRepository
            else -> this.uploadRepository = uploadRepository
        }
    }

    /**
     * Suspends until the transactional insert finishes and returns its result untyped.
     */
    internal suspend fun insertUpload(
        name: String,
        id: UUID,
        mediaSource: UploadMediaSource,
        trackUrl: String?
    ): Any? {
        val dtoMediaSource = mediaSource.toUploadDTOMediaSource()
        val status = UploadDTO.Status.Idle
        val entityStatus = status.toUploadEntityStatus()
        val entityMediaSource = dtoMediaSource.toUploadEntityMediaSource()
        val uploadEntity = UploadEntityData(0L, name, id, 0, entityStatus, null, trackUrl, entityMediaSource)
        // The repository's database must be an UploadDaoHolder; any other type fails here with
        // ClassCastException.
        val database = uploadRepository.localDataSource.database as UploadDaoHolder
        val schemaStatus = SchemaStatusMapper.toSchemaStatus(entityStatus)
        // Because this when is used as an expression, it must cover every entity media source, so
        // a new source would need a branch here.
        val schemaMediaSource = when (entityMediaSource) {
            UploadEntity.MediaSource.File -> UploadSchema.MediaSource.File
            UploadEntity.MediaSource.URL -> UploadSchema.MediaSource.URL
            UploadEntity.MediaSource.Record -> UploadSchema.MediaSource.Record
        }
        // The row id starts at 0L, and System.currentTimeMillis() is read twice, so the two time
        // values can differ slightly.
        val uploadRow = UploadRow(
            0L, name, 0, System.currentTimeMillis(), System.currentTimeMillis(), schemaStatus, id, null,
            trackUrl, schemaMediaSource
        )
        val uploadDao: UploadDao = database.uploadDao
        // Runs the insert through Room in a transaction
        return androidx.room.CoroutinesRoom.execute(uploadDao.roomDatabase, true, DaoCallable(23, uploadDao, uploadRow))
    }
}
