/*
 * Serves as one Room insertion adapter for two tables, chosen by id. The constructor taking
 * OperationsDao_Impl and AppDatabase_Impl sets 0 and writes operations. The one taking
 * InMemoryUploadSource and InMemoryDatabase_Impl sets 1 and writes uploads. createQuery returns
 * the SQL for that table, and bind fills its placeholders from the entity cast to the matching
 * model.
 */
package ai.moises.data.dao

import ai.moises.data.database.impl.inmemory.InMemoryDatabase_Impl
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.entity.operation.OperationEntity
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import ai.moises.data.database.impl.inmemory.model.UploadSchema as UploadEntity
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource

/**
 * The primary constructor is private, so id can only be 0 or 1 through the two public
 * constructors.
 */
class OperationAndUploadInsertAdapter private constructor(
    database: RoomDatabase,
    private val listener: Any,
    private val id: Int
) : EntityInsertionAdapter<Any?>(database) {

    constructor(dialogBinding: OperationsDao_Impl, database: AppDatabase_Impl) :
            this(database, dialogBinding, 0)

    constructor(uploadSource: InMemoryUploadSource, database: InMemoryDatabase_Impl) :
            this(database, uploadSource, 1)

    /**
     * Any id other than 0 selects the upload insert.
     */
    override fun createQuery(): String = when (id) {
        0 -> INSERT_OPERATION
        else -> INSERT_UPLOAD
    }

    /**
     * Placeholder indexes start at 1 and follow the column order of the matching SQL. A null
     * entity, or one of the wrong type for this id, fails at the cast.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (id) {
            0 -> {
                val operation = entity as OperationEntity
                // The first placeholder is wrapped in nullif(?, 0), so an id of 0 is written as
                // NULL.
                statement.bindLong(1, operation.id.toLong())
                // Each nullable field binds NULL explicitly when absent. Otherwise a value bound
                // earlier on the reused statement could remain at that index.
                if (operation.taskId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, operation.taskId)
                }
                statement.bindLong(3, operation.createdAt)
                statement.bindLong(4, operation.updatedAt)
                if (operation.operationId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, operation.operationId)
                }
                if (operation.name == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, operation.name)
                }
                // Operations store status, outdatedReason and type by enum name and write booleans
                // as 1 or 0. result and params are stored as their toString text.
                statement.bindString(7, operation.status.name)
                statement.bindLong(8, if (operation.outdated) 1L else 0L)
                val outdatedReason = operation.outdatedReason
                val outdatedEnum = outdatedReason?.name

                if (outdatedEnum == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, outdatedEnum)
                }
                statement.bindLong(10, if (operation.isOwner) 1L else 0L)
                statement.bindString(11, operation.type.name)
                val resultJson = operation.result?.toString()

                if (resultJson == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, resultJson)
                }
                val paramsJson = operation.params?.toString()

                if (paramsJson == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, paramsJson)
                }
            }
            else -> {
                val upload = entity as UploadEntity
                // The upload id goes through the same nullif(?, 0) placeholder, so 0 is written as
                // NULL.
                statement.bindLong(1, upload.id.toLong())
                if (upload.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, upload.name)
                }
                statement.bindLong(3, upload.progress.toLong())
                statement.bindLong(4, upload.createdAt)
                statement.bindLong(5, upload.updatedAt)
                // Uploads store status, errorType and mediaSource by ordinal, so reordering those
                // enum constants would change how existing rows read back.
                statement.bindLong(6, upload.status.ordinal.toLong())
                // workerId is written as its toString text, or NULL when absent.
                val attributesJson = upload.workerId?.toString()

                if (attributesJson == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, attributesJson)
                }
                val errorTypeEnum = upload.errorType?.ordinal

                if (errorTypeEnum == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, errorTypeEnum.toLong())
                }
                if (upload.playlistId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, upload.playlistId)
                }
                statement.bindLong(10, upload.mediaSource.ordinal.toLong())
            }
        }
    }

    companion object {
        /**
         * On a conflict, OR REPLACE deletes the existing operation row and writes this one in its
         * place.
         */
        private const val INSERT_OPERATION =
            "INSERT OR REPLACE INTO `operations` (`id`,`taskId`,`createdAt`,`updatedAt`,`operationId`,`name`,`status`,`outdated`,`outdatedReason`,`isOwner`,`type`,`result`,`params`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * On a conflict, OR ABORT stops the statement with an error, and no existing upload row is
         * changed.
         */
        private const val INSERT_UPLOAD =
            "INSERT OR ABORT INTO `uploads` (`id`,`name`,`progress`,`createdAt`,`updatedAt`,`status`,`workerId`,`errorType`,`playlistId`,`mediaSource`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }
}
