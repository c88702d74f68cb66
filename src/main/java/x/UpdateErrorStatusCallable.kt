/*
 * Writes an error type, status and timestamp through the update statement held by the in-memory
 * upload source; call() binds all three, then executes them inside nested try/finally blocks.
 */
package x

import ai.moises.data.database.impl.inmemory.model.UploadSchema.ErrorType
import ai.moises.data.database.impl.inmemory.model.UploadSchema.Status
import java.util.concurrent.Callable

/**
 * Binds the error type, status and timestamp to the update statement and runs it in a transaction.
 */
class UpdateErrorStatusCallable(
    private val database: InMemoryUploadSource,
    private val errorType: ErrorType?,
    private val status: Status,
    private val timestamp: Long
) : Callable<Unit> {
    override fun call() {
        val wLRoomDatabase = database.roomDatabase
        val updateErrorStatusStatement = database.updateErrorStatusStatement
        val acquire = updateErrorStatusStatement.a()
        val localErrorType = errorType
        // A null error type takes the A0 path at index 1; otherwise its ordinal is bound, so
        // reordering ErrorType constants changes the stored values.
        if (localErrorType == null) acquire.A0(1) else acquire.T(1, localErrorType.ordinal.toLong())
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
            // Runs after l() whether or not B() or q() threw, passing acquire back to the
            // statement it came from.
            updateErrorStatusStatement.c(acquire)
        }
    }
}
