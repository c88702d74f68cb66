/*
 * Inserts a list of items for task notes inside a Room transaction on the loader's database. The
 * queryType picks the target: 0 uses the attachment query, and any other value uses the video
 * adapter. The same list is passed whole, so an empty list still opens and ends a transaction.
 */
package ai.moises.data.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaskNoteInsertCallable implements Callable {
    public final ArrayList items;
    public final int queryType;
    public final TaskNoteRelationLoader dao;

    public TaskNoteInsertCallable(TaskNoteRelationLoader taskNoteRelationLoader, ArrayList arrayList, int i) {
        this.queryType = i;
        this.dao = taskNoteRelationLoader;
        this.items = arrayList;
    }

    @Override
    public final java.lang.Object call() {
        int i = this.queryType;
        ArrayList arrayList = this.items;
        TaskNoteRelationLoader taskNoteRelationLoader = this.dao;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // endTransaction() is in finally, so it runs even if the insert throws. The transaction
            // is marked successful only after the insert returns.
            case 0:
                androidx.room.RoomDatabase database = taskNoteRelationLoader.getDatabase();
                database.beginTransaction();
                try {
                    taskNoteRelationLoader.getAttachmentQuery().insert(arrayList);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            // Video path, following the same begin, mark-successful and end order as the
            // attachment path.
            default:
                androidx.room.RoomDatabase db = taskNoteRelationLoader.getDatabase();
                db.beginTransaction();
                try {
                    taskNoteRelationLoader.getVideoAdapter().insert(arrayList);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
        }
    }
}
