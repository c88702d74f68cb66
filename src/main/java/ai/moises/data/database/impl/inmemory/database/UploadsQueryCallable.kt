package ai.moises.data.database.impl.inmemory.database

import ai.moises.data.database.impl.inmemory.model.UploadSchema
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one query on the uploads table. kind 0 reads the first row, 1 and 2 every row, 3 the first
 * row's worker id and 4 every worker id (the queries that select only workerId); T is the type
 * that kind gives.
 */
class UploadsQueryCallable<T>(
    private val uploadDao: InMemoryUploadSource,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val cursor = androidx.room.util.query(uploadDao.database, query, false, null)
        try {
            return (when (kind) {
                0 -> if (cursor.moveToFirst()) readRow(cursor) else null
                1, 2 -> buildList { while (cursor.moveToNext()) add(readRow(cursor)) }
                3 -> if (cursor.moveToFirst() && !cursor.isNull(0)) UUID.fromString(cursor.getString(0)) else null
                else -> buildList { while (cursor.moveToNext()) if (!cursor.isNull(0)) add(UUID.fromString(cursor.getString(0))) }
            }) as T
        } finally {
            cursor.close()
            // Flow queries are run again on each change, so only one-shot queries are released.
            if (kind >= 3) query.release()
        }
    }

    private fun readRow(cursor: Cursor): UploadSchema {
        val errorType = cursor.getColumnIndexOrThrow("errorType")
        val playlistId = cursor.getColumnIndexOrThrow("playlistId")
        return UploadSchema(
            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
            cursor.getString(cursor.getColumnIndexOrThrow("name")),
            cursor.getInt(cursor.getColumnIndexOrThrow("progress")),
            cursor.getLong(cursor.getColumnIndexOrThrow("createdAt")),
            cursor.getLong(cursor.getColumnIndexOrThrow("updatedAt")),
            UploadSchema.Status.entries[cursor.getInt(cursor.getColumnIndexOrThrow("status"))],
            UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow("workerId"))),
            if (cursor.isNull(errorType)) null else UploadSchema.ErrorType.entries[cursor.getInt(errorType)],
            if (cursor.isNull(playlistId)) null else cursor.getString(playlistId),
            UploadSchema.MediaSource.entries[cursor.getInt(cursor.getColumnIndexOrThrow("mediaSource"))],
        )
    }
}
