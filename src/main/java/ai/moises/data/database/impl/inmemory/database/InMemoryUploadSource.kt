package ai.moises.data.database.impl.inmemory.database

import ai.moises.data.dao.OperationAndUploadInsertAdapter
import ai.moises.data.database.impl.inmemory.InMemoryDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The upload DAO of the in-memory database: the insert adapter and the statements the upload
 * callables run on it.
 */
class InMemoryUploadSource(database: InMemoryDatabase_Impl) {
    @JvmField
    val database: RoomDatabase = database

    /** The names the upload callers give to [database]. */
    val roomDatabase: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    @JvmField
    val insertionAdapter = OperationAndUploadInsertAdapter(this, database)

    /** Removes one upload, by id. */
    @JvmField
    val writeStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM uploads WHERE id = ?"
    }
}
