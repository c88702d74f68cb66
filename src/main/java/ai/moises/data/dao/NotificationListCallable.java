/*
 * Runs one of two read queries against the dao's database and maps every cursor row into an entity
 * list. Type 0 builds SetlistNotificationMessageEntity rows and any other type builds
 * SetlistNotificationCountEntity rows. Each call closes its cursor in finally but leaves the
 * statement alone. The statement is only touched again in finalize, which calls t() on it for both
 * types.
 */
package ai.moises.data.dao;

import ai.moises.data.db.AppDatabase_Impl;
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationCountEntity;
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.constants5.OPbUFqVZ;

public final class NotificationListCallable implements Callable {
    public final androidx.room.w statement;
    public final NotificationUtils dao;
    /**
     * 0 selects the message-row mapping; any other value selects the count mapping.
     */
    public final int queryType;

    public NotificationListCallable(NotificationUtils notificationUtils, androidx.room.w query, int i) {
        this.queryType = i;
        this.dao = notificationUtils;
        this.statement = query;
    }

    @Override
    public final java.lang.Object call() {
        switch (this.queryType) {
            case 0:
                Cursor cursor = C5.a_2.I((AppDatabase_Impl) this.dao.database, this.statement, false);
                try {
                    int idIndex = y8.d_2.p(cursor, "id");
                    int secondColumnIndex = y8.d_2.p(cursor, OPbUFqVZ.Ftk);
                    int setlistIdIndex = y8.d_2.p(cursor, "setlistId");
                    int taskIdIndex = y8.d_2.p(cursor, "taskId");
                    // Sized to the row count up front; an empty result returns an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long secondValue = cursor.getLong(secondColumnIndex);
                        // setlistId and taskId become null when their columns are NULL, while id
                        // and the second column are read as longs.
                        String setlistId = cursor.isNull(setlistIdIndex) ? null : cursor.getString(setlistIdIndex);
                        arrayList.add(new SetlistNotificationMessageEntity(id, secondValue, setlistId, cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                // Count rows are read by position: column 0 is a nullable string and column 1 an
                // int.
                Cursor countCursor = C5.a_2.I((AppDatabase_Impl) this.dao.database, this.statement, false);
                try {
                    ArrayList counts = new ArrayList(countCursor.getCount());
                    while (countCursor.moveToNext()) {
                        counts.add(new SetlistNotificationCountEntity(countCursor.isNull(0) ? null : countCursor.getString(0), countCursor.getInt(1)));
                    }
                    return counts;
                } finally {
                    countCursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.queryType) {
            case 0:
                this.statement.t();
                break;
            default:
                this.statement.t();
                break;
        }
    }
}
