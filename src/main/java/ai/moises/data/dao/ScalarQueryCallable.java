/*
 * Runs a single-value query against the RoomDatabase held as the dao's third value and returns the
 * first column of the first row as an Integer. The dao's getThird must return a RoomDatabase, or
 * the cast throws.
 */
package ai.moises.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ScalarQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final ResourceHolder dao;
    public final int queryType;

    public ScalarQueryCallable(ResourceHolder resourceHolder, RoomSQLiteQuery query, int i) {
        this.queryType = i;
        this.dao = resourceHolder;
        this.statement = query;
    }

    @Override
    public final java.lang.Object call() {
        // Type 0 leaves the statement for finalize. Other types release it right after closing the
        // cursor.
        switch (this.queryType) {
            case 0:
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.getThird(), this.statement, false);
                try {
                    // Returns null when there are no rows or the first column is NULL. For
                    // example, a first row holding 3 yields Integer 3.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            default:
                Cursor cursor2 = DBUtil.query((RoomDatabase) this.dao.getThird(), this.statement, false);
                try {
                    return cursor2.moveToFirst() && !cursor2.isNull(0) ? Integer.valueOf(cursor2.getInt(0)) : null;
                } finally {
                    cursor2.close();
                    this.statement.release();
                }
        }
    }

    /**
     * Only type 0 releases the statement here; other types already did so in call().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.queryType) {
            case 0:
                this.statement.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
