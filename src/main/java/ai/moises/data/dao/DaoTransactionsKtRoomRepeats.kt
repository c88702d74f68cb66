// The Room-generated forms of two DAO transactions, moved here unchanged from DaoTransactionsKt.kt:
// RecentContactDao_Impl.replaceContacts and ChordsDao_Impl.updateAll (the DAO classes in
// AppDaoImpls.kt) do the same work, so this file stays out of the build (tools/not-compiling.txt).
package ai.moises.data.dao

import ai.moises.data.model.entity.chord.ChordEntity
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

/**
 * Runs two separate transactions in this order: the statement taken from first deletes the rows
 * bound to setlistId, then second inserts every contact. The delete commits before the insert
 * starts, so an exception from the insert leaves the old rows already gone.
 */
public fun MultiRoleHolder.replaceContacts(setlistId: String, contacts: List<Any>) {
    database.assertNotSuspendingTransaction()
    val statement = first.acquire()
    if (setlistId == null) {
        statement.bindNull(1)
    } else {
        statement.bindString(1, setlistId)
    }
    try {
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        // The release sits in a finally block so the statement goes back to first even when the
        // delete throws.
        first.release(statement)
    }

    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
        second.insert(contacts)
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}

/**
 * The first chord's operationId picks the rows to delete, so the chords are expected to share it.
 * For chords A and B with operationId "x", the rows bound to "x" are deleted and then A and B are
 * inserted; an empty list, or a first chord without an id, skips the delete.
 */
public suspend fun ChordsDAO_Impl.updateAll(chords: List<ChordEntity>) {
    val operationId = chords.firstOrNull()?.operationId
    if (operationId != null) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            val statement = deleteStatement.acquire()
            statement.bindString(1, operationId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteStatement.release(statement)
            }
        })
    }
    CoroutinesRoom.execute(database, true, Callable<Unit> {
        database.beginTransaction()
        try {
            chordInsertionAdapter.insert(chords)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    })
}
