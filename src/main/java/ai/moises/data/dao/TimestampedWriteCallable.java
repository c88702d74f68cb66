package ai.moises.data.dao;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import x.InMemoryUploadSource;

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
                androidx.room.y_2 writeStatement = chordsDaoImpl.writeStatement;
                androidx.room.r database = chordsDaoImpl.database;
                t5.f statement = writeStatement.a();
                // The timestamp is the only value bound, at parameter 1, and it is bound before
                // the try, so a failed bind skips c(statement).
                statement.T(1, this.timestamp);
                try {
                    database.c();
                    try {
                        statement.B();
                        database.q();
                        return Unit.a;
                    } finally {
                        database.l();
                    }
                } finally {
                    writeStatement.c(statement);
                }
            }
            // Sends k.o a bundle with fatal=1 and the timestamp. Returns null, unlike the Unit.a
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
                androidx.room.y_2 writeStatement = inMemoryUploadSource.writeStatement;
                androidx.room.r database = inMemoryUploadSource.database;
                t5.f statement = writeStatement.a();
                statement.T(1, this.timestamp);
                try {
                    database.c();
                    try {
                        statement.B();
                        database.q();
                        return Unit.a;
                    } finally {
                        database.l();
                    }
                } finally {
                    writeStatement.c(statement);
                }
            }
        }
    }
}
