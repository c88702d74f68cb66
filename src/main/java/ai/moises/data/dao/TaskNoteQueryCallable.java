/*
 * Runs one of three read queries on the loader's database and releases the query after closing the
 * cursor. Types 0 and 1 turn the first column of the first row into a Boolean. Any other type
 * builds a TaskNoteWithAttachments. For that it first gathers every row's id into attachment and
 * video maps, has the loader fill them, and then builds the result from the first row only.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.tasknote.TaskNoteEntity;
import ai.moises.data.model.entity.tasknote.TaskNoteWithAttachments;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class TaskNoteQueryCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final int queryType;
    public final TaskNoteRelationLoader dao;

    public TaskNoteQueryCallable(TaskNoteRelationLoader taskNoteRelationLoader, androidx.room.RoomSQLiteQuery query, int i) {
        this.queryType = i;
        this.dao = taskNoteRelationLoader;
        this.statement = query;
    }

    @Override
    public final java.lang.Object call() {
        Boolean flagValue;
        int i = this.queryType;
        Boolean bool = null;
        androidx.room.RoomSQLiteQuery query = this.statement;
        TaskNoteRelationLoader taskNoteRelationLoader = this.dao;
        switch (i) {
            case 0:
                Cursor flagCursor = androidx.room.util.DBUtil.query(taskNoteRelationLoader.getDatabase(), query, false, null);
                try {
                    if (flagCursor.moveToFirst()) {
                        // Type 0 returns null when there is no row or the column is NULL;
                        // otherwise any nonzero int is TRUE, so 2 gives TRUE and 0 gives FALSE.
                        Integer intValue = flagCursor.isNull(0) ? null : java.lang.Integer.valueOf(flagCursor.getInt(0));
                        if (intValue != null) {
                            bool = java.lang.Boolean.valueOf(intValue.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    flagCursor.close();
                    query.release();
                }
            case 1:
                Cursor secondFlagCursor = androidx.room.util.DBUtil.query(taskNoteRelationLoader.getDatabase(), query, false, null);
                try {
                    if (secondFlagCursor.moveToFirst()) {
                        // Type 1 reaches the same outcome as type 0 by another path: NULL or no
                        // row stays null, and a nonzero int becomes TRUE.
                        if (secondFlagCursor.isNull(0)) {
                            flagValue = null;
                        } else {
                            flagValue = java.lang.Boolean.valueOf(secondFlagCursor.getInt(0) != 0);
                        }
                        if (flagValue != null) {
                            bool = flagValue;
                        }
                    }
                    return bool;
                } finally {
                    secondFlagCursor.close();
                    query.release();
                }
            default:
                // Unlike types 0 and 1, this query is opened with true as the third argument.
                Cursor noteCursor = androidx.room.util.DBUtil.query(taskNoteRelationLoader.getDatabase(), query, true, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "id");
                    int noteIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "noteId");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "createdAt");
                    int contentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "content");
                    int authorNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "authorName");
                    int authorAvatarIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "authorAvatar");
                    int taskIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(noteCursor, "taskId");
                    androidx.collection.LongSparseArray attachmentMap = new androidx.collection.LongSparseArray();
                    androidx.collection.LongSparseArray videoMap = new androidx.collection.LongSparseArray();
                    // Each row's id gets one empty list in each map. containsKey skips duplicate
                    // ids, so repeated ids share a single list.
                    while (noteCursor.moveToNext()) {
                        long attachmentKey = noteCursor.getLong(idIndex);
                        if (!attachmentMap.containsKey(attachmentKey)) {
                            attachmentMap.put(attachmentKey, new ArrayList());
                        }
                        long videoKey = noteCursor.getLong(idIndex);
                        if (!videoMap.containsKey(videoKey)) {
                            videoMap.put(videoKey, new ArrayList());
                        }
                    }
                    // Moves the cursor back before the first row once the maps are filled, ahead
                    // of loading relations and reading the first row again.
                    noteCursor.moveToPosition(-1);
                    taskNoteRelationLoader.loadAttachments(attachmentMap);
                    taskNoteRelationLoader.loadVideos(videoMap);
                    TaskNoteWithAttachments noteWithAttachments = null;
                    // When there are no rows the result stays null. Extra rows only contribute
                    // keys to the maps, not extra results.
                    if (noteCursor.moveToFirst()) {
                        // createdAt is read as a long and wrapped in a Date. For example, 0 gives
                        // the epoch start. The text columns become null when NULL.
                        TaskNoteEntity taskNoteEntity = new TaskNoteEntity(noteCursor.getLong(idIndex), noteCursor.isNull(noteIdIndex) ? null : noteCursor.getString(noteIdIndex), new Date(noteCursor.getLong(createdAtIndex)), noteCursor.isNull(contentIndex) ? null : noteCursor.getString(contentIndex), noteCursor.isNull(authorNameIndex) ? null : noteCursor.getString(authorNameIndex), noteCursor.isNull(authorAvatarIndex) ? null : noteCursor.getString(authorAvatarIndex), noteCursor.isNull(taskIdIndex) ? null : noteCursor.getString(taskIdIndex));
                        // Both lists come from the maps that loadAttachments and loadVideos
                        // received, keyed by this row's id.
                        ArrayList attachments = (ArrayList) attachmentMap.get(noteCursor.getLong(idIndex));
                        ArrayList videos = (ArrayList) videoMap.get(noteCursor.getLong(idIndex));
                        noteWithAttachments = new TaskNoteWithAttachments(taskNoteEntity, attachments, videos);
                    }
                    return noteWithAttachments;
                } finally {
                    // Closes the cursor and releases the query on every path, including when a fetch
                    // throws.
                    noteCursor.close();
                    query.release();
                }
        }
    }
}
