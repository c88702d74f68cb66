/*
 * Three extension functions that write several rows through Room adapters and statements. Each one
 * loops over its input and opens its own transaction for each write, so earlier writes stay
 * committed if a later one throws. Setlists are upserted by looking up their setlistId before the
 * write. Task notes are inserted before their attachments and videos so the children can carry the
 * note's new row id. Setlist members are replaced by running a statement before a bulk insert.
 */
package ai.moises.data.dao

import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.data.model.entity.setlist.SetlistEntity
import ai.moises.data.model.entity.setlist.withId
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import ai.moises.data.model.entity.tasknote.TaskAttachmentEntity
import ai.moises.data.model.entity.tasknote.TaskNoteVideoEntity
import ai.moises.data.model.entity.tasknote.TaskNoteWithAttachments
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * first must be an EntityDeletionOrUpdateAdapter and second an EntityInsertionAdapter, or the
 * casts throw ClassCastException.
 */
public fun ResourceHolder.upsertSetlists(vararg setlistEntities: SetlistEntity) {
    val third = database
    val first = first as EntityDeletionOrUpdateAdapter<SetlistEntity>
    val second = second as EntityInsertionAdapter<SetlistEntity>
    setlistEntities.forEach { task ->
        val existingId = task.setlistId
        val findQuery = RoomSQLiteQuery.acquire("SELECT id FROM setlist WHERE setlistId = ? LIMIT 1", 1)
        // A null setlistId binds NULL, and because `= NULL` matches no row in SQL, such an entity
        // always takes the insert branch.
        if (existingId == null) {
            findQuery.bindNull(1)
        } else {
            findQuery.bindString(1, existingId)
        }
        third.assertNotSuspendingTransaction()
        val cursor = query(third, findQuery, false, null)

        val existingRowId: Long?
        try {
            // Only a non-null id in the first row counts as a match. An empty result or a NULL id
            // falls through to the insert branch.
            existingRowId = if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getLong(0)
            } else null
        } finally {
            // The cursor is closed and the pooled query released even when reading throws, so the
            // acquired RoomSQLiteQuery goes back to its pool.
            cursor.close()
            findQuery.release()
        }

        if (existingRowId != null) {
            // The entity is rewritten with the found row id so the update targets that row: a
            // setlistId found at id 5 updates row 5.
            val updatedTask = SetlistEntity.withId(task, existingRowId)
            third.assertNotSuspendingTransaction()
            // The lookup runs outside this transaction, which wraps only the single update or
            // insert.
            third.beginTransaction()
            try {
                first.handle(updatedTask)
                third.setTransactionSuccessful()
            } finally {
                third.endTransaction()
            }
        } else {
            third.assertNotSuspendingTransaction()
            third.beginTransaction()
            try {
                second.insert(task)
                third.setTransactionSuccessful()
            } finally {
                third.endTransaction()
            }
        }
    }
}

public suspend fun TaskNoteRelationLoader.insertTaskNoteWithAttachments(notes: List<TaskNoteWithAttachments>) {
    val first = attachmentAdapter
    val second = attachmentQuery
    val third = videoAdapter
    notes.forEach { noteWithAttachments ->
        val taskNote = noteWithAttachments.note
        val insertedId = CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                // first inserts the note itself and returns its row id, which the attachments and
                // videos then carry.
                val rowId = first.insertAndReturnId(taskNote)
                database.setTransactionSuccessful()
                rowId
            } finally {
                database.endTransaction()
            }
        })
        // A row id of -1 marks a note that was not inserted.
        val taskNoteId = if (insertedId == -1L) null else insertedId

        // A note whose insert returns -1 gets none of its attachments or videos written.
        if (taskNoteId != null) {
            // Each attachment is copied with taskNoteId. An empty list still opens a transaction,
            // with nothing to insert.
            val attachmentsWithId = noteWithAttachments.attachments.map { attachment ->
                TaskAttachmentEntity.copyWithTaskNoteId(attachment, taskNoteId)
            }
            CoroutinesRoom.execute(database, true, Callable<Unit> {
                database.beginTransaction()
                try {
                    second.insert(attachmentsWithId)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            })

            val youtubeVideosWithId = noteWithAttachments.videos.map { video ->
                TaskNoteVideoEntity.copyWithTaskNoteId(video, taskNoteId)
            }
            CoroutinesRoom.execute(database, true, Callable<Unit> {
                database.beginTransaction()
                try {
                    third.insert(youtubeVideosWithId)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            })
        }
    }
}

public fun SetlistMemberDao_Impl.replaceSetlistMembers(setlistId: String, setlistMembers: List<SetlistMemberEntity>) {
    database.assertNotSuspendingTransaction()
    // The statement comes from tertiary and is bound to setlistId as its only parameter.
    val statement = tertiary.acquire()
    if (setlistId == null) {
        statement.bindNull(1)
    } else {
        statement.bindString(1, setlistId)
    }
    try {
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        // The statement is returned to tertiary even when the transaction throws.
        tertiary.release(statement)
    }

    database.assertNotSuspendingTransaction()
    // The insert runs in a second transaction, so the statement's changes are already committed
    // before any member is inserted.
    database.beginTransaction()
    try {
        second.insert(setlistMembers)
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}
