package ai.moises.data.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Type 0 writes items through attachmentQuery and any other type through videoAdapter. Both use
 * the same transaction pattern.
 */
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
        Unit unit = Unit.a;
        switch (i) {
            // l() is in finally, so it runs even if f() throws. q() is reached only after f()
            // returns.
            case 0:
                androidx.room.r database = taskNoteRelationLoader.database;
                database.c();
                try {
                    taskNoteRelationLoader.attachmentQuery.f(arrayList);
                    database.q();
                    return unit;
                } finally {
                    database.l();
                }
            default:
                androidx.room.r db = taskNoteRelationLoader.database;
                db.c();
                try {
                    taskNoteRelationLoader.videoAdapter.f(arrayList);
                    db.q();
                    return unit;
                } finally {
                    db.l();
                }
        }
    }
}
