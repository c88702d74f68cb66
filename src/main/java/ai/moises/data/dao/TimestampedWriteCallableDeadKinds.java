// Cases of TimestampedWriteCallable.call whose kinds no caller builds (UploadCleanup builds kind 2):
// case 0 writes through ChordsDaoImpl (a listed repeat of the section DAO that AppDaoImpls.kt holds)
// and case 1 reaches a Firebase Crashlytics internal. Kept aside unchanged, so this file stays out
// of the build (tools/not-compiling.txt). Each block is a case of the switch (kind) in call().
package ai.moises.data.dao;

import android.os.Bundle;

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
