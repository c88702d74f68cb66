package ai.moises.data.dao;

import ai.moises.data.db.AppDatabase_Impl;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Every query type returns column 0 of the first row as an Integer. The result is null when there
 * are no rows or the value is SQL NULL.
 */
public final class ScalarQueryCallable implements Callable {
    public final androidx.room.w statement;
    public final ResourceHolder dao;
    public final int queryType;

    public ScalarQueryCallable(ResourceHolder resourceHolder, androidx.room.w query, int i) {
        this.queryType = i;
        this.dao = resourceHolder;
        this.statement = query;
    }

    @Override
    public final java.lang.Object call() {
        // Type 0 leaves the statement for finalize. Other types call t() right after closing the
        // cursor.
        switch (this.queryType) {
            case 0:
                Cursor cursor = C5.a_2.I((AppDatabase_Impl) this.dao.third, this.statement, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            default:
                Cursor cursor2 = C5.a_2.I((AppDatabase_Impl) this.dao.third, this.statement, false);
                try {
                    return cursor2.moveToFirst() && !cursor2.isNull(0) ? Integer.valueOf(cursor2.getInt(0)) : null;
                } finally {
                    cursor2.close();
                    this.statement.t();
                }
        }
    }

    /**
     * Only type 0 calls t() here; other types already did so in call().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.queryType) {
            case 0:
                this.statement.t();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
