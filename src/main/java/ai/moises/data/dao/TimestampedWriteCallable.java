package ai.moises.data.dao;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource;

/**
 * Runs one of three timestamp-bound actions chosen by kind. Any kind other than 0 or 1 is treated
 * as an InMemoryUploadSource write, so target must match kind or the cast throws.
 */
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
            case 0: {
                ChordsDaoImpl chordsDaoImpl = (ChordsDaoImpl) this.target;
                androidx.room.SharedSQLiteStatement writeStatement = chordsDaoImpl.writeStatement;
                androidx.room.RoomDatabase database = chordsDaoImpl.database;
                androidx.sqlite.db.SupportSQLiteStatement statement = writeStatement.acquire();
                // The timestamp is the only value bound, at parameter 1, and it is bound before
                // the try, so a failed bind skips release(statement).
                statement.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    writeStatement.release(statement);
                }
            }
            // Sends k.o a bundle with fatal=1 and the timestamp. Returns null, unlike the Unit.INSTANCE
            // returned by the write kinds.
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((com.google.firebase.crashlytics.internal.common.m_2) this.target).k.o(bundle);
                return null;
            }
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
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    writeStatement.release(statement);
                }
            }
        }
    }
}
