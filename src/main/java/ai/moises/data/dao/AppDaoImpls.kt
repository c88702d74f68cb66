/*
 * Implements the app's DAO interfaces over a RoomDatabase with raw SQL. Reads go through readList,
 * which maps each cursor row by column name, wrapped either in observe for flows that query again
 * when their listed tables change or in read for one-shot suspend calls. Writes go through write,
 * which runs every statement of a call in one transaction, so a failing statement leaves the whole
 * batch unapplied. Several classes instead expose Room insertion adapters and shared statements as
 * fields for callers to drive themselves. A flow only emits again for the tables it names, so the
 * joined notification queries list both tables.
 */
package ai.moises.data.dao

import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.data.model.entity.featureannouncement.FeatureAnnouncementEntity
import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import ai.moises.data.model.entity.SectionEntity
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/*
 * The DAO implementations of AppDatabase. No Room annotation processor runs in this build, so they
 * are written by hand against the tables that AppDatabaseCallback creates; AppDatabase_Impl makes
 * one of each on first use.
 */

private fun <T> RoomDatabase.readList(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        buildList { while (cursor.moveToNext()) add(row(cursor)) }
    }

/** A flow that reads again each time one of [tables] changes. */
private fun <T> RoomDatabase.observe(tables: Array<String>, read: () -> T): Flow<T> =
    CoroutinesRoom.createFlow(this, false, tables, Callable { read() })

/**
 * Runs the block through Room's coroutine executor, off the caller's thread and outside a
 * transaction; the cursor opened by readList inside it is closed before the result returns.
 */
private suspend fun <T> RoomDatabase.read(read: () -> T): T =
    CoroutinesRoom.execute(this, false, Callable { read() })

/** Runs [block] in one transaction; observers of the changed tables are told when it ends. */
private suspend fun RoomDatabase.write(block: (SupportSQLiteDatabase) -> Unit) {
    // runInTransaction commits only if the block returns normally; an exception from any statement
    // rolls back all earlier statements of the same call and is rethrown to the suspended caller.
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Runnable { block(openHelper.writableDatabase) }) })
}

/**
 * Builds the bind markers for an IN list: placeholders(3) gives "?,?,?" and placeholders(0) gives
 * an empty string.
 */
private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

/**
 * Columns are looked up by name, so SELECT * rows map whatever the table's column order is; a
 * column missing from the result throws IllegalArgumentException.
 */
private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))
/**
 * A SQL NULL comes back as Kotlin null instead of being read as a string.
 */
private fun Cursor.stringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
/**
 * Used for the chord columns that may be NULL (beatNumber, compassNumber).
 */
private fun Cursor.intOrNull(column: String): Int? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

/**
 * Chord rows of one operation, read as a live flow and replaced as a whole.
 */
class ChordsDao_Impl(private val database: RoomDatabase) : ChordsDao {
    /**
     * Because the flow watches the whole chords table, a write for any operation makes it query
     * and emit again, even when this operation's rows did not change.
     */
    override fun observeChords(operationId: String): Flow<List<ChordEntity>> =
        database.observe(arrayOf("chords")) {
            // No ORDER BY, so rows come in whatever order SQLite returns them.
            database.readList("SELECT * FROM chords WHERE operationId = ?", arrayOf(operationId)) {
                ChordEntity(
                    id = it.long("id"),
                    operationId = it.string("operationId"),
                    timePosition = it.long("timePosition"),
                    chordBasic = it.string("chordBasic"),
                    beatNumber = it.intOrNull("beatNumber"),
                    chordComplexJazz = it.string("chordComplexJazz"),
                    chordSimpleJazz = it.string("chordSimpleJazz"),
                    chordBasicJazz = it.string("chordBasicJazz"),
                    chordComplexPop = it.string("chordComplexPop"),
                    chordSimplePop = it.string("chordSimplePop"),
                    chordBasicPop = it.string("chordBasicPop"),
                    bass = it.string("bass"),
                    compassNumber = it.intOrNull("compassNumber"),
                    createdAt = it.long("createdAt"),
                    updatedAt = it.long("updatedAt")
                )
            }
        }

    /**
     * For three chords of operation "op1", every stored "op1" row is deleted and the three are
     * inserted, all in one transaction, so an observer never sees the table with the old rows gone
     * but the new ones missing.
     */
    override suspend fun updateAll(chords: List<ChordEntity>) = database.write { db ->
        // The delete key is taken from the first chord only; an empty list deletes nothing.
        chords.firstOrNull()?.let { db.execSQL("DELETE FROM chords WHERE operationId = ?", arrayOf(it.operationId)) }
        // nullif(?, 0) binds an id of 0 as NULL, so the database assigns a fresh key; a nonzero id
        // replaces any row with that id.
        chords.forEach {
            db.execSQL(
                "INSERT OR REPLACE INTO `chords` (`id`,`operationId`,`timePosition`,`chordBasic`,`beatNumber`,`chordComplexJazz`,`chordSimpleJazz`,`chordBasicJazz`,`chordComplexPop`,`chordSimplePop`,`chordBasicPop`,`bass`,`compassNumber`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                arrayOf(it.id, it.operationId, it.timePosition, it.chordBasic, it.beatNumber, it.chordComplexJazz, it.chordSimpleJazz, it.chordBasicJazz, it.chordComplexPop, it.chordSimplePop, it.chordBasicPop, it.bass, it.compassNumber, it.createdAt, it.updatedAt)
            )
        }
    }
}

class SetlistDao_Impl(private val database: RoomDatabase) : SetlistDao {
    /** A setlist not stored yet counts 0 songs. */
    override fun getSetlistTotalSongsQuery(remoteSetlistId: String): Flow<Int> =
        database.observe(arrayOf("setlist")) {
            // LIMIT 1 with firstOrNull reads at most the first match; getInt(0) takes the only
            // selected column.
            database.readList(
                "SELECT totalSongs FROM setlist WHERE setlistId = ? LIMIT 1", arrayOf(remoteSetlistId)
            ) { it.getInt(0) }.firstOrNull() ?: 0
        }
}

class SectionDao_Impl(private val database: RoomDatabase) : SectionDAO {
    /**
     * index is read as a long and narrowed to Int; isSelected is true for any nonzero stored
     * value.
     */
    private fun section(it: Cursor) = SectionEntity(
        id = it.long("id"),
        createdAt = it.long("createdAt"),
        updatedAt = it.long("updatedAt"),
        label = it.string("label"),
        start = it.long("start"),
        end = it.long("end"),
        taskId = it.string("taskId"),
        operationId = it.string("operationId"),
        index = it.long("index").toInt(),
        isSelected = it.long("isSelected") != 0L
    )

    /**
     * Unordered, unlike observe; SQLite's LIKE also ignores ASCII case, so "OP1" matches rows
     * stored as "op1".
     */
    override suspend fun getAll(operationId: String): List<SectionEntity> = database.read {
        database.readList("SELECT * FROM section WHERE operationId LIKE ?", arrayOf(operationId), ::section)
    }

    /**
     * OR ABORT makes a key conflict throw; since every row goes through one write transaction, the
     * sections inserted before the conflicting one are rolled back too.
     */
    override suspend fun insertAll(vararg sections: SectionEntity) = database.write { db ->
        sections.forEach {
            db.execSQL(
                "INSERT OR ABORT INTO `section` (`id`,`createdAt`,`updatedAt`,`label`,`start`,`end`,`taskId`,`operationId`,`index`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
                arrayOf(it.id, it.createdAt, it.updatedAt, it.label, it.start, it.end, it.taskId, it.operationId, it.index, if (it.isSelected) 1 else 0)
            )
        }
    }

    /**
     * SectionData carries only id, label, start, end and updatedAt, so taskId, operationId, index,
     * isSelected and createdAt keep their stored values; an id with no row changes nothing.
     */
    override suspend fun update(vararg sections: SectionEntity.SectionData) = database.write { db ->
        sections.forEach {
            db.execSQL(
                "UPDATE OR ABORT `section` SET `id` = ?,`label` = ?,`start` = ?,`end` = ?,`updatedAt` = ? WHERE `id` = ?",
                arrayOf(it.id, it.label, it.start, it.end, it.updatedAt, it.id)
            )
        }
    }

    /** The sections that [query] selects (SectionLocalDataSource's ordered read); the query is released after. */
    suspend fun getAll(query: RoomSQLiteQuery): List<SectionEntity> = database.read {
        // The query is released in finally, so it is freed even when the read throws.
        try {
            database.query(query).use { cursor -> buildList { while (cursor.moveToNext()) add(section(cursor)) } }
        } finally {
            query.release()
        }
    }

    /** The operation's sections ordered by start, again on every change of the table (LIKE: % or _ in the id match as patterns). */
    fun observe(operationId: String): Flow<List<SectionEntity>> = database.observe(arrayOf("section")) {
        database.readList("SELECT * FROM section WHERE operationId LIKE ? ORDER BY start ASC", arrayOf(operationId), ::section)
    }

    /** The latest update time of the task's stored sections, 0 with none. */
    suspend fun maxUpdatedAt(taskId: String): Long = database.read {
        // An aggregate without GROUP BY always yields exactly one row, and COALESCE turns the NULL
        // of an empty match into 0, so first() never finds the list empty.
        database.readList("SELECT COALESCE(MAX(updatedAt), 0) FROM section WHERE taskId = ?", arrayOf(taskId)) { it.getLong(0) }.first()
    }

    /** A click selects the section, or lets a selected one go. */
    suspend fun select(id: Long) = database.write { db ->
        db.execSQL("UPDATE `section` SET `isSelected` = NOT `isSelected` WHERE `id` = ?", arrayOf(id))
    }

    /** The task's selected sections are all let go (the mixer's reset). */
    suspend fun resetSongSectionsSelections(taskId: String) = database.write { db ->
        db.execSQL("UPDATE `section` SET `isSelected` = 0 WHERE `taskId` = ?", arrayOf(taskId))
    }

    /**
     * Only the label is rewritten; updatedAt keeps its stored value, unlike update.
     */
    suspend fun updateLabels(vararg labels: SectionEntity.UpdateLabel) = database.write { db ->
        labels.forEach {
            db.execSQL("UPDATE OR ABORT `section` SET `id` = ?,`label` = ? WHERE `id` = ?", arrayOf(it.id, it.label, it.id))
        }
    }
}

class RecentContactDao_Impl(private val database: RoomDatabase) : RecentContactDao {
    /**
     * name and avatarUrl may be NULL in the table; invited is true for any nonzero value.
     */
    private fun contact(cursor: Cursor) = RecentContactEntity(
        id = cursor.long("id"),
        setlistId = cursor.string("setlistId"),
        memberId = cursor.string("memberId"),
        name = cursor.stringOrNull("name"),
        avatarUrl = cursor.stringOrNull("avatarUrl"),
        invited = cursor.long("invited") != 0L
    )

    /**
     * Null when no row has that id.
     */
    override suspend fun getById(contactId: Long): RecentContactEntity? = database.read {
        database.readList("SELECT * FROM recentContact WHERE id = ?", arrayOf(contactId), ::contact).firstOrNull()
    }

    /**
     * A null setlistId is bound as NULL, and "= NULL" is never true in SQL, so the flow then emits
     * an empty list.
     */
    override fun getContactsBySetlistId(setlistId: String?): Flow<List<RecentContactEntity>> =
        database.observe(arrayOf("recentContact")) {
            database.readList("SELECT * FROM recentContact WHERE setlistId = ?", arrayOf(setlistId), ::contact)
        }

    /** The setlist's stored contacts are replaced by [recentContacts] in one transaction. */
    override suspend fun replaceContacts(setlistId: String, recentContacts: List<RecentContactEntity>) =
        database.write { db ->
            db.execSQL("DELETE FROM recentContact WHERE setlistId = ?", arrayOf(setlistId))
            // The delete and the inserts share one transaction: if an insert throws, the old
            // contacts stay in place.
            recentContacts.forEach {
                db.execSQL(
                    "INSERT OR REPLACE INTO `recentContact` (`id`,`setlistId`,`memberId`,`name`,`avatarUrl`,`invited`) VALUES (nullif(?, 0),?,?,?,?,?)",
                    arrayOf(it.id, it.setlistId, it.memberId, it.name, it.avatarUrl, if (it.invited) 1 else 0)
                )
            }
        }

    /**
     * Stored as 1 or 0; an id with no row changes nothing.
     */
    override suspend fun updateInvited(id: Long, invited: Boolean) = database.write { db ->
        db.execSQL("UPDATE recentContact SET invited = ? WHERE id = ?", arrayOf(if (invited) 1 else 0, id))
    }
}

/**
 * Notification messages and their links to setlists, kept in two tables joined by notificationId.
 */
class NotificationMessageDao_Impl(val database: RoomDatabase) : NotificationMessageDao {
    // Room's insert adapters of the two tables, as the insert jobs (BackgroundJob types 8 and 9) use them.
    val insertionAdapter = object : EntityInsertionAdapter<NotificationMessageEntity>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `notificationMessage` (`id`,`sentAt`,`messageId`,`content`,`read`,`synched`) VALUES (nullif(?, 0),?,?,?,?,?)"

        // Binding positions 1 to 6 follow the column order of the INSERT; booleans are stored as 1
        // or 0.
        override fun bind(statement: SupportSQLiteStatement, entity: NotificationMessageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.sentAt)
            statement.bindString(3, entity.messageId)
            statement.bindString(4, entity.content)
            statement.bindLong(5, if (entity.read) 1 else 0)
            statement.bindLong(6, if (entity.synched) 1 else 0)
        }
    }

    val setlistInsertionAdapter = object : EntityInsertionAdapter<SetlistNotificationMessageEntity>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `setlistNotificationMessage` (`id`,`notificationId`,`setlistId`,`taskId`) VALUES (nullif(?, 0),?,?,?)"

        // notificationId must hold the id of an existing notificationMessage row, which is what
        // the join queries below match on.
        override fun bind(statement: SupportSQLiteStatement, entity: SetlistNotificationMessageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.notificationId)
            statement.bindString(3, entity.setlistId)
            statement.bindString(4, entity.taskId)
        }
    }

    /**
     * Each message is stored once by messageId and linked to its setlist and task. If a list holds
     * two entries with the same messageId, the first is inserted and the second finds it within
     * the same transaction and is skipped, so it gets no link row either.
     */
    override suspend fun insert(notifications: List<SetlistNotificationMessageInsertEntity>) = database.write { db ->
        notifications.forEach { notification ->
            val data = notification.data
            // moveToFirst is true only when a row matched, and use closes the cursor.
            val stored = db.query("SELECT 1 FROM notificationMessage WHERE messageId = ?", arrayOf(data.messageId)).use { it.moveToFirst() }
            // Skips to the next notification, like continue in a loop.
            if (stored) return@forEach
            // The returned row id becomes the link row's notificationId below.
            val id = db.insert(
                "notificationMessage", SQLiteDatabase.CONFLICT_ABORT,
                ContentValues().apply {
                    put("messageId", data.messageId)
                    put("sentAt", data.sentAt)
                    put("content", data.content)
                    put("read", data.read)
                    // Messages added through this path are stored as synched.
                    put("synched", true)
                }
            )
            db.execSQL(
                "INSERT INTO `setlistNotificationMessage` (`notificationId`,`setlistId`,`taskId`) VALUES (?,?,?)",
                arrayOf(id, notification.setlistId, notification.taskId)
            )
        }
    }

    /**
     * Ids of unread messages linked to the setlist; the flow watches both joined tables, so a
     * change in either makes it query again.
     */
    override fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>> =
        database.observe(arrayOf("notificationMessage", "setlistNotificationMessage")) {
            database.readList(
                "SELECT n.id FROM notificationMessage n INNER JOIN setlistNotificationMessage s ON s.notificationId = n.id WHERE n.read = 0 AND s.setlistId = ?",
                arrayOf(setlistId)
            ) { it.getLong(0) }
        }

    /**
     * Maps each setlist id to its count of unread messages. With two unread messages for "s1" and
     * none for "s2", it emits {"s1"=2}: setlists without unread messages are absent, not 0.
     */
    override fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>> =
        database.observe(arrayOf("notificationMessage", "setlistNotificationMessage")) {
            database.readList(
                "SELECT s.setlistId, COUNT(n.id) FROM notificationMessage n INNER JOIN setlistNotificationMessage s ON s.notificationId = n.id WHERE n.read = 0 GROUP BY s.setlistId",
                emptyArray()
            ) { it.getString(0) to it.getInt(1) }.toMap()
        }

    /**
     * Binds read and synched first, then the ids: for ["a","b"] with read true and synched false,
     * the arguments are [1, 0, "a", "b"] against IN (?,?).
     */
    private suspend fun setRead(messageIds: List<String?>, read: Boolean, synched: Boolean) {
        // An empty list returns before any write, so no transaction runs and no observer is woken.
        if (messageIds.isEmpty()) return
        database.write { db ->
            db.execSQL(
                "UPDATE notificationMessage SET read = ?, synched = ? WHERE messageId IN (${placeholders(messageIds.size)})",
                (listOf<Any?>(if (read) 1 else 0, if (synched) 1 else 0) + messageIds).toTypedArray()
            )
        }
    }

    /** Read here: left unsynched until the backend is told. */
    override suspend fun updateUnreadNotifications(messageIds: List<String>) = setRead(messageIds, read = true, synched = false)

    /** Read as the backend reports. */
    override suspend fun updateUnreadNotificationsByMessageIds(messageIds: List<String?>) =
        setRead(messageIds, read = true, synched = true)

    /** Unread as the backend reports. */
    override suspend fun updateUnseenNotificationsByMessageIds(messageIds: List<String?>) =
        setRead(messageIds, read = false, synched = true)

    /**
     * Each update changes only the synched flag of the row with that id.
     */
    override suspend fun updateSynced(updates: List<NotificationMessageEntity.UpdateSynced>) = database.write { db ->
        updates.forEach {
            db.execSQL(
                "UPDATE OR ABORT `notificationMessage` SET `id` = ?,`synched` = ? WHERE `id` = ?",
                arrayOf(it.id, if (it.synched) 1 else 0, it.id)
            )
        }
    }

    /**
     * read and synched are written together for each row.
     */
    override suspend fun updateRead(vararg updates: NotificationMessageEntity.UpdateRead) = database.write { db ->
        updates.forEach {
            db.execSQL(
                "UPDATE OR ABORT `notificationMessage` SET `id` = ?,`read` = ?,`synched` = ? WHERE `id` = ?",
                arrayOf(it.id, if (it.read) 1 else 0, if (it.synched) 1 else 0, it.id)
            )
        }
    }

    /**
     * Both tables are emptied in one transaction, and both joined flows above are told once it
     * ends.
     */
    override suspend fun deleteAllNotifications() = database.write { db ->
        db.execSQL("DELETE FROM setlistNotificationMessage")
        db.execSQL("DELETE FROM notificationMessage")
    }
}

class OperationsDao_Impl(internal val database: RoomDatabase) : OperationsDao {
    // Room's database and operation insert adapter, as the insert job (BackgroundJob type 10) reads them.
    @JvmField val first = database

    /**
     * The cast throws ClassCastException if the database is any RoomDatabase other than
     * AppDatabase_Impl.
     */
    @JvmField val second = OperationAndUploadInsertAdapter(this, database as AppDatabase_Impl)
}
class SetlistNotificationMessageDao_Impl(private val database: RoomDatabase) : SetlistNotificationMessageDao
/**
 * The setlistMember table. Its reads and the member replace (DaoTransactionsKt) go through
 * [__db], [second] (insert) and [tertiary] (delete by setlist), as Room's generated DAO does.
 */
class SetlistMemberDao_Impl(internal val database: RoomDatabase) : SetlistMemberDao {
    /**
     * Returns the same database on every call.
     */
    internal val __db get() = database

    /**
     * OR REPLACE makes a member with an existing key overwrite the stored row.
     */
    internal val second = object : EntityInsertionAdapter<SetlistMemberEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `setlistMember` (`id`,`memberId`,`setlistId`,`name`,`avatarUrl`,`isCreator`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SetlistMemberEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.memberId)
            statement.bindString(3, entity.setlistId)
            // Null name or avatar is bound as SQL NULL, since bindString does not accept null.
            entity.name?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            entity.avatarUrl?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
            statement.bindLong(6, if (entity.isCreator) 1 else 0)
        }
    }

    /**
     * Compiled once and reused: callers acquire the statement, bind the setlist id at position 1
     * and release it after running.
     */
    internal val tertiary = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM setlistMember WHERE setlistId = ?"
    }
}
class FeatureAnnouncementDao_Impl(private val database: RoomDatabase) : FeatureAnnouncementDao {
    /**
     * Null when no announcement with that id is stored.
     */
    override suspend fun getById(id: String): FeatureAnnouncementEntity? = database.read {
        database.readList("SELECT * FROM featureAnnouncement WHERE id = ?", arrayOf(id)) {
            FeatureAnnouncementEntity(it.string("id"))
        }.firstOrNull()
    }

    /**
     * OR REPLACE makes a second insert of the same id leave a single row.
     */
    override suspend fun insert(entity: FeatureAnnouncementEntity) = database.write { db ->
        db.execSQL("INSERT OR REPLACE INTO `featureAnnouncement` (`id`) VALUES (?)", arrayOf(entity.id))
    }
}
