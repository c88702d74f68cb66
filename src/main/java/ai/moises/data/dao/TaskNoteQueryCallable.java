package ai.moises.data.dao;

import ai.moises.data.model.entity.tasknote.TaskNoteEntity;
import ai.moises.data.model.entity.tasknote.TaskNoteWithAttachments;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Types 0 and 1 read a nullable Boolean from column 0 of the first row. Other types load a single
 * note with its attachments and videos.
 */
public final class TaskNoteQueryCallable implements Callable {
    public final androidx.room.w statement;
    public final int queryType;
    public final TaskNoteRelationLoader dao;

    public TaskNoteQueryCallable(TaskNoteRelationLoader taskNoteRelationLoader, androidx.room.w query, int i) {
        this.queryType = i;
        this.dao = taskNoteRelationLoader;
        this.statement = query;
    }

    @Override
    public final java.lang.Object call() {
        Boolean flagValue;
        int i = this.queryType;
        Boolean bool = null;
        androidx.room.w query = this.statement;
        TaskNoteRelationLoader taskNoteRelationLoader = this.dao;
        switch (i) {
            case 0:
                Cursor flagCursor = C5.a_2.I(taskNoteRelationLoader.database, query, false);
                try {
                    // Null when there is no row or the value is NULL. Any nonzero integer is true;
                    // for example, 2 gives true and 0 gives false.
                    if (flagCursor.moveToFirst()) {
                        Integer intValue = flagCursor.isNull(0) ? null : java.lang.Integer.valueOf(flagCursor.getInt(0));
                        if (intValue != null) {
                            bool = java.lang.Boolean.valueOf(intValue.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    flagCursor.close();
                    query.t();
                }
            case 1:
                Cursor secondFlagCursor = C5.a_2.I(taskNoteRelationLoader.database, query, false);
                try {
                    // Same result as type 0: null when there is no row or the value is NULL,
                    // otherwise nonzero means true.
                    if (secondFlagCursor.moveToFirst()) {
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
                    query.t();
                }
            default:
                Cursor noteCursor = C5.a_2.I(taskNoteRelationLoader.database, query, true);
                try {
                    int idIndex = y8.d_2.p(noteCursor, "id");
                    int noteIdIndex = y8.d_2.p(noteCursor, "noteId");
                    int createdAtIndex = y8.d_2.p(noteCursor, "createdAt");
                    int contentIndex = y8.d_2.p(noteCursor, "content");
                    int authorNameIndex = y8.d_2.p(noteCursor, "authorName");
                    int authorAvatarIndex = y8.d_2.p(noteCursor, "authorAvatar");
                    int taskIdIndex = y8.d_2.p(noteCursor, "taskId");
                    // Both maps are keyed by note id and each id gets an empty list before the
                    // fetchers run. Repeated ids keep the first list.
                    androidx.collection.q_2 attachmentMap = new androidx.collection.q_2(null);
                    androidx.collection.q_2 videoMap = new androidx.collection.q_2(null);
                    while (noteCursor.moveToNext()) {
                        long attachmentKey = noteCursor.getLong(idIndex);
                        if (!attachmentMap.c(attachmentKey)) {
                            attachmentMap.h(attachmentKey, new ArrayList());
                        }
                        long videoKey = noteCursor.getLong(idIndex);
                        if (!videoMap.c(videoKey)) {
                            videoMap.h(videoKey, new ArrayList());
                        }
                    }
                    // Rewinds before the fetch calls; the rows are read again afterwards starting
                    // with moveToFirst.
                    noteCursor.moveToPosition(-1);
                    taskNoteRelationLoader.__fetchRelationshipTaskNoteAttachmentEntityAisMoisesDataModelModelEntityTaskNoteTaskNoteAttachmentEntity(attachmentMap);
                    taskNoteRelationLoader.__fetchRelationshipTaskNoteVideoEntityAisMoisesDataModelModelEntityTaskNoteTaskNoteVideoEntity(videoMap);
                    TaskNoteWithAttachments noteWithAttachments = null;
                    // Only the first row becomes the result; later rows only contributed map keys.
                    // An empty cursor returns null.
                    if (noteCursor.moveToFirst()) {
                        // createdAt is read as a long and passed to Date, so it is treated as
                        // epoch milliseconds.
                        TaskNoteEntity taskNoteEntity = new TaskNoteEntity(noteCursor.getLong(idIndex), noteCursor.isNull(noteIdIndex) ? null : noteCursor.getString(noteIdIndex), new Date(noteCursor.getLong(createdAtIndex)), noteCursor.isNull(contentIndex) ? null : noteCursor.getString(contentIndex), noteCursor.isNull(authorNameIndex) ? null : noteCursor.getString(authorNameIndex), noteCursor.isNull(authorAvatarIndex) ? null : noteCursor.getString(authorAvatarIndex), noteCursor.isNull(taskIdIndex) ? null : noteCursor.getString(taskIdIndex));
                        ArrayList attachments = (ArrayList) attachmentMap.d(noteCursor.getLong(idIndex));
                        ArrayList videos = (ArrayList) videoMap.d(noteCursor.getLong(idIndex));
                        noteWithAttachments = new TaskNoteWithAttachments(taskNoteEntity, attachments, videos);
                    }
                    return noteWithAttachments;
                } finally {
                    // Closes the cursor and calls t() on every path, including when a fetch
                    // throws.
                    noteCursor.close();
                    query.t();
                }
        }
    }
}
