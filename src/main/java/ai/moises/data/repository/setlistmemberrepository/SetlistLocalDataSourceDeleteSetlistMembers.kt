/*
 * Deletes the rows of one setlist whose member ids are in a given list, on the source's
 * dispatcher, building the IN clause with one placeholder per id and running the statement inside
 * a transaction.
 */
package ai.moises.data.repository.setlistmemberrepository

import androidx.room.util.appendPlaceholders
import kotlinx.coroutines.withContext

suspend fun SetlistLocalDataSource.deleteSetlistMembers(
    setlistId: String,
    setlistMemberIds: List<String>
) {
    withContext(dispatcher) {
        val db = dao.__db
        db.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        builder.append("DELETE FROM setlistMember WHERE setlistId = ? AND memberId in (")
        // For three ids this appends "?,?,?", so the list size must match the number of values
        // bound below.
        appendPlaceholders(builder, setlistMemberIds.size)
        val statement = db.compileStatement(builder.append(")").toString())
        if (setlistId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, setlistId)
        }
        // Member ids are bound after the setlist id, starting at index 2
        var index = 2
        for (memberId in setlistMemberIds) {
            if (memberId == null) {
                statement.bindNull(index)
            } else {
                statement.bindString(index, memberId)
            }
            index++
        }
        // A failure before setTransactionSuccessful makes endTransaction roll the delete back.
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
