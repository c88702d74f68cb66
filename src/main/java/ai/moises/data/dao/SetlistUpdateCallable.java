package ai.moises.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetlistUpdateCallable implements Callable {
    public final ResourceHolder dao;
    public final int setlistIndex;
    public final String value;

    public SetlistUpdateCallable(ResourceHolder resourceHolder, int i, String str) {
        this.dao = resourceHolder;
        this.setlistIndex = i;
        this.value = str;
    }

    @Override
    public final java.lang.Object call() {
        ResourceHolder resourceHolder = this.dao;
        // dao.fourth must hold a SharedSQLiteStatement and dao.third a RoomDatabase, or these casts
        // throw.
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) resourceHolder.getFourth();
        RoomDatabase database = (RoomDatabase) resourceHolder.getThird();
        SupportSQLiteStatement boundStatement = sharedStatement.acquire();
        boundStatement.bindLong(1, this.setlistIndex);
        String str = this.value;
        // A null value binds NULL at position 2. Position 1 is always setlistIndex.
        if (str == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, str);
        }
        // The outer finally hands the bound statement back through release() even when the update
        // throws. The inner endTransaction() runs first.
        try {
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(boundStatement);
        }
    }
}
