/*
 * Runs one of several Room database jobs on call(), picked by the integer type: reading
 * notification messages from a query into entities, deleting messages whose ids are missing from a
 * list, and inserting notification, setlist notification, operation, task note introduction or
 * upload rows. The target field carries the DAO, binding or source the job acts on, and argument
 * carries the query or entities; each is cast to the class its branch expects. Every write runs
 * between beginTransaction and endTransaction and marks success only after the write returns.
 * Types 6 to 10 and 16 have their own branches, and all other types insert an upload row.
 */
package app.lottie;

import ai.moises.analytics.AnalyticsUtils;
import ai.moises.data.dao.OperationsDao_Impl;
import ai.moises.data.dao.ChordsDao;
import ai.moises.data.dao.MultiTypeHolder;
import ai.moises.data.dao.NotificationMessageDao_Impl;
import ai.moises.data.dao.RecentContactDao;
import ai.moises.data.dao.SetlistMemberDao;
import ai.moises.data.dao.TaskNoteRelationLoader;
import ai.moises.data.db.AppDatabase_Impl;
import ai.moises.data.model.entity.SectionEntity;
import ai.moises.data.model.entity.chord.ChordEntity;
import ai.moises.data.model.entity.featureannouncement.FeatureAnnouncementEntity;
import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity;
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageEntity;
import ai.moises.data.model.entity.operation.OperationEntity;
import ai.moises.data.model.entity.recentcontact.RecentContactEntity;
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity;
import ai.moises.data.model.entity.tasknote.TaskNoteEntity;
import ai.moises.data.model.entity.tasknote.TaskNoteIntroductionEntity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.room.util.DBUtil;
import app.helpers.AppUtils;
import ai.moises.data.database.impl.inmemory.model.UploadSchema;
import androidx.room.util.StringUtil;
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

public final class BackgroundJob implements Callable {
    /**
     * Chooses the branch in call(); a type paired with a target or argument of another class fails
     * with ClassCastException at the cast.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public BackgroundJob(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    // Releases the query held by the observing reads once this job is collected.
    @Override
    public void finalize() throws Throwable {
        // Only the default branch exists, so every type goes straight to super.finalize().
        switch (this.type) {
            default:
                super.finalize();
                return;
        }
    }

    // Each type runs a different database, measurement or crash report job.
    @Override
    public final Object call() {
        Object target = this.target;
        Object argument = this.argument;
        Object result = null;
        switch (this.type) {
            case 6: {
                NotificationMessageDao_Impl notificationMessageDao = (NotificationMessageDao_Impl) target;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(notificationMessageDao.getDatabase(), query, false);
                try {
                    // Column positions are looked up by name once, before the loop, so each row is
                    // then read by index.
                    int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "id");
                    int messageIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "messageId");
                    int sentAtIndex = AppUtils.getColumnIndexOrThrow(cursor, "sentAt");
                    int readIndex = AppUtils.getColumnIndexOrThrow(cursor, "read");
                    int synchedIndex = AppUtils.getColumnIndexOrThrow(cursor, "synched");
                    int contentIndex = AppUtils.getColumnIndexOrThrow(cursor, "content");
                    // Sized from the row count; a query with no rows returns an empty list.
                    ArrayList messages = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes id, sentAt, messageId, content, read, synched,
                        // which is not the column lookup order; SQL NULL in messageId or content
                        // becomes null, and read and synched map 0 to false and any other int, for
                        // example 1, to true.
                        messages.add(new NotificationMessageEntity(cursor.getLong(idIndex), cursor.getLong(sentAtIndex), cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.getInt(readIndex) != 0, cursor.getInt(synchedIndex) != 0));
                    }
                    return messages;
                }
                finally {
                    // Runs on success or failure, closing the cursor and releasing the query back
                    // to Room, so the same RoomSQLiteQuery should not be handed to another job
                    // afterwards.
                    cursor.close();
                    query.release();
                }
            }
            case 7: {
                final NotificationMessageDao_Impl notificationMessageDao = (NotificationMessageDao_Impl) target;
                ArrayList<String> messageIds = (ArrayList) argument;
                // Builds one placeholder per id: with three ids the SQL becomes DELETE FROM
                // notificationMessage WHERE messageId NOT IN (?,?,?), so rows whose messageId is
                // not listed are removed.
                StringBuilder builder = AnalyticsUtils.newBuilder("DELETE FROM notificationMessage WHERE messageId NOT IN (");
                StringUtil.appendPlaceholders(builder, messageIds.size());
                builder.append(")");
                final androidx.sqlite.db.SupportSQLiteStatement statement = notificationMessageDao.getDatabase().compileStatement(builder.toString());
                // SQLite bind positions start at 1, so the first id fills the first placeholder.
                int index = 1;
                for (String messageId : messageIds) {
                    // A null id goes through bindNull but still takes its position, so later ids stay
                    // lined up with their placeholders.
                    if (messageId == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, messageId);
                    }
                    index++;
                }
                // The statement is built and bound before the transaction; only the update runs inside it.
                androidx.room.RoomDatabase database = notificationMessageDao.getDatabase();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without this, endTransaction rolls the delete back; if the update throws,
                    // this line is skipped and the finally block undoes the change.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 8: {
                NotificationMessageDao_Impl notificationMessageDao = (NotificationMessageDao_Impl) target;
                androidx.room.RoomDatabase database = notificationMessageDao.getDatabase();
                database.beginTransaction();
                try {
                    // The ids list is returned from inside try, so endTransaction in finally runs
                    // before the caller gets it.
                    List ids = notificationMessageDao.getInsertionAdapter().insertAndReturnIdsList((NotificationMessageEntity[]) argument);
                    // Marks success only after the whole array is inserted, so a failure partway
                    // leaves none of the entities written.
                    database.setTransactionSuccessful();
                    return ids;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 9: {
                NotificationMessageDao_Impl notificationMessageDao = (NotificationMessageDao_Impl) target;
                androidx.room.RoomDatabase database = notificationMessageDao.getDatabase();
                database.beginTransaction();
                try {
                    // Inserts through the setlist adapter rather than the message adapter and
                    // returns no row ids, unlike type 8.
                    notificationMessageDao.getSetlistInsertionAdapter().insert((SetlistNotificationMessageEntity[]) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 10: {
                OperationsDao_Impl binding = (OperationsDao_Impl) target;
                // The binding holds the database in first and the insertion adapter in second; the
                // transaction is opened on the database before the adapter writes.
                androidx.room.RoomDatabase database = (AppDatabase_Impl) binding.first;
                database.beginTransaction();
                try {
                    binding.second.insert((OperationEntity[]) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 16: {
                final TaskNoteRelationLoader taskNoteRelationLoader = (TaskNoteRelationLoader) target;
                androidx.room.RoomDatabase database = taskNoteRelationLoader.getDatabase();
                database.beginTransaction();
                try {
                    // Takes a single TaskNoteIntroductionEntity, not an array, and inserts it
                    // through the adapter returned by getVideoQuery().
                    taskNoteRelationLoader.getVideoQuery().insert((TaskNoteIntroductionEntity) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            // Any type not matched above, including negatives and values past 22, lands here and
            // inserts an upload row (UploadSchema).
            default: {
                InMemoryUploadSource uploadSource = (InMemoryUploadSource) target;
                androidx.room.RoomDatabase database = uploadSource.database;
                database.beginTransaction();
                try {
                    // The new row id is returned as the result of call(), and endTransaction runs
                    // before the caller receives it.
                    Long id = uploadSource.insertionAdapter.insertAndReturnId((UploadSchema) argument);
                    database.setTransactionSuccessful();
                    return id;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
    }
}
