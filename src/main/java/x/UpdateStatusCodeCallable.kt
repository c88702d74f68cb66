/*
 * Writes an integer error code, status and timestamp through the in-memory upload source's
 * status-code statement; call() binds them at indices 1 to 3, then runs B() between the database's
 * c() and q(), with l() and c(acquire) in finally blocks so both run if a step throws.
 */
package x

import ai.moises.data.database.impl.inmemory.model.UploadSchema.Status
import java.util.concurrent.Callable

/**
 * Binds the error code, status and timestamp to the update statement and runs it in a transaction.
 */
class UpdateStatusCodeCallable(
    private val database: InMemoryUploadSource,
    private val errorCode: Int,
    private val status: Status,
    private val timestamp: Long
) : Callable<Unit> {
    override fun call() {
        val wLRoomDatabase = database.roomDatabase
        val updateStatusCodeStatement = database.updateStatusCodeStatement
        val acquire = updateStatusCodeStatement.a()
        acquire.T(1, errorCode.toLong())
        // The ordinal is stored rather than the name, so reordering Status constants changes the
        // values written.
        acquire.T(2, status.ordinal.toLong())
        acquire.T(3, timestamp)
        try {
            wLRoomDatabase.c()
            try {
                acquire.B()
                wLRoomDatabase.q()
            } finally {
                wLRoomDatabase.l()
            }
        } finally {
            updateStatusCodeStatement.c(acquire)
        }
    }
}
