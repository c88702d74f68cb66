/*
 * Returns a Flow of a setlist's members, creators first, built from a query that Room reruns each
 * time the setlistMember table changes. The dispatcher is used only while the statement and Flow
 * are set up; each emission runs the callable, which maps cursor columns by position into
 * entities.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

suspend fun SetlistLocalDataSource.getSetlistMembers(
    setlistId: String
): Flow<List<SetlistMemberEntity>> = withContext(dispatcher) {
    val statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM setlistMember WHERE setlistId = ? ORDER BY isCreator DESC",
        1
    )
    if (setlistId == null) {
        statement.bindNull(1)
    } else {
        statement.bindString(1, setlistId)
    }
    // A write to any table listed here triggers a fresh query and emission.
    val tableNames = arrayOf("setlistMember")
    // Rows are read in the column order of the setlistMember table
    val callable = Callable<List<SetlistMemberEntity>> {
        val cursor = dao.__db.query(statement)
        try {
            val members = ArrayList<SetlistMemberEntity>(cursor.count)
            while (cursor.moveToNext()) {
                members.add(
                    SetlistMemberEntity(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getInt(5) != 0
                    )
                )
            }
            members
        } finally {
            cursor.close()
        }
    }
    // false marks the query as not needing a transaction.
    CoroutinesRoom.createFlow(dao.__db, false, tableNames, callable)
}
