/*
 * Writes a timestamp through a shared Room statement held by an InMemoryUploadSource. It acquires
 * the statement, binds the timestamp to the first parameter, runs it as an update/delete inside a
 * transaction and returns Unit. Every kind takes the same single branch.
 */
package ai.moises.data.dao;


import java.util.concurrent.Callable;

import kotlin.Unit;

import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource;

public final class TimestampedWriteCallable implements Callable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    public TimestampedWriteCallable(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            // The switch has only a default arm, so kind is ignored and target must be an
            // InMemoryUploadSource, or the cast throws ClassCastException.
            default: {
                InMemoryUploadSource inMemoryUploadSource = (InMemoryUploadSource) this.target;
                androidx.room.SharedSQLiteStatement writeStatement = inMemoryUploadSource.writeStatement;
                androidx.room.RoomDatabase database = inMemoryUploadSource.database;
                androidx.sqlite.db.SupportSQLiteStatement statement = writeStatement.acquire();
                statement.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // The write is committed only if it is marked successful before
                        // endTransaction; if executeUpdateDelete throws, endTransaction rolls it
                        // back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the shared statement for reuse even
                    // when the transaction fails.
                    writeStatement.release(statement);
                }
            }
        }
    }
}
