package ai.moises.data.database.impl.inmemory.database

import ai.moises.data.database.impl.inmemory.InMemoryDatabase_Impl
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates, drops and opens the one table of the in-memory upload database (schema version 1): the
 * columns of UploadSchema, in the order the insert statement binds them.
 */
class InMemoryDatabaseOpenDelegate(private val database: InMemoryDatabase_Impl) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, " +
                "`progress` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `status` INTEGER NOT NULL, " +
                "`workerId` TEXT NOT NULL, `errorType` INTEGER, `playlistId` TEXT, `mediaSource` INTEGER NOT NULL)"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `uploads`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.initInvalidationTracker(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
}
