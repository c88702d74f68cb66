/*
 * Tests the Room AppDatabase and the local data sources over it: migrating a hand-built version 1
 * file, notification read and unseen flags, per-setlist contact replacement, feature announcements
 * and chords. Each test opens the database by name through open(), which records it so close() can
 * close it and delete the file. Tests share one file name, so every test starts from no database
 * file.
 */
package ai.moises.data.db

import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.data.model.entity.notificationmessage.NotificationMessageInsertData
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import ai.moises.data.repository.notificationrepository.NotificationLocalDataSourceImpl
import ai.moises.data.repository.beatschordsrepository.BeatChordsLocalSource
import ai.moises.data.repository.beatschordsrepository.BeatsChordsLocalDataSource
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementLocalDataSource
import ai.moises.data.repository.featureannouncementrepository.setFeatureAnnouncementShownBlock
import ai.moises.data.repository.featureannouncementrepository.wasFeatureAnnouncementShownBlock
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import migrations.AppMigrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is used, so no app component or start-up work runs alongside the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Null until open() runs; close() skips closing when a test never opened it.
     */
    private var database: AppDatabase? = null

    /** Built as the dependency-injection component builds it. */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, NAME)
            .addMigrations(AppMigrations.firstMigration, AppMigrations.secondMigration)
            .build().also { database = it }

    /**
     * Closing before deleting keeps the file unused when it is removed; the next test then starts
     * without a file.
     */
    @After
    fun close() {
        database?.close()
        context.deleteDatabase(NAME)
    }

    @Test
    fun aVersionOneDatabaseIsMigratedAndKeepsItsNotifications() = runBlocking {
        // A version 1 schema made with raw SQLite: notificationMessage has no synched column yet,
        // which the later insert uses.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(NAME).apply { parentFile?.mkdirs() }, null).apply {
            execSQL("CREATE TABLE `notificationMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sentAt` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `content` TEXT NOT NULL, `read` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `setlistNotificationMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` INTEGER NOT NULL, `setlistId` TEXT NOT NULL, `taskId` TEXT NOT NULL)")
            execSQL("INSERT INTO notificationMessage (id, sentAt, messageId, content, read) VALUES (1, 0, 'm1', '{}', 0)")
            execSQL("INSERT INTO setlistNotificationMessage (notificationId, setlistId, taskId) VALUES (1, 's1', 't1')")
            // Marking the file as version 1 makes Room run the registered migrations when the
            // database is first used.
            version = 1
            close()
        }
        val db = open()

        // The one unread notification, linked to s1, survives the migration: s1 counts 1.
        assertEquals(mapOf("s1" to 1), db.notificationMessageDao().getUnreadSetlistNotificationsCount().first())
        assertEquals(listOf(1L), db.notificationMessageDao().getUnreadNotificationsIds("s1").first())
        // The recentContact table is usable after the migration.
        db.recentContactDao().replaceContacts("s1", listOf(contact("s1", "a")))
        assertEquals(listOf("a"), db.recentContactDao().getContactsBySetlistId("s1").first().map { it.memberId })
    }

    @Test
    fun readingAndReplacingChangeOnlyTheirOwnRows() = runBlocking {
        val db = open()
        db.openHelper.writableDatabase.apply {
            // Two unread notifications, m1 in s1 and m2 in s2, both marked synched.
            execSQL("INSERT INTO notificationMessage (id, sentAt, messageId, content, read, synched) VALUES (1, 0, 'm1', '', 0, 1), (2, 0, 'm2', '', 0, 1)")
            execSQL("INSERT INTO setlistNotificationMessage (notificationId, setlistId, taskId) VALUES (1, 's1', 't'), (2, 's2', 't')")
        }
        val notifications = db.notificationMessageDao()
        // Marking m1 read drops s1 from the unread counts; s2 still counts 1.
        notifications.updateUnreadNotifications(listOf("m1"))
        assertEquals(mapOf("s2" to 1), notifications.getUnreadSetlistNotificationsCount().first())
        // Marking m1 unseen again brings it back as unread, so both setlists count 1.
        notifications.updateUnseenNotificationsByMessageIds(listOf("m1"))
        assertEquals(mapOf("s1" to 1, "s2" to 1), notifications.getUnreadSetlistNotificationsCount().first())

        val contacts = db.recentContactDao()
        // Replacing s1's contacts removes a and b but leaves s2's c.
        contacts.replaceContacts("s1", listOf(contact("s1", "a"), contact("s1", "b")))
        contacts.replaceContacts("s2", listOf(contact("s2", "c")))
        contacts.replaceContacts("s1", listOf(contact("s1", "d")))
        assertEquals(listOf("d"), contacts.getContactsBySetlistId("s1").first().map { it.memberId })
        assertEquals(listOf("c"), contacts.getContactsBySetlistId("s2").first().map { it.memberId })
        // single() also checks that s1 now has exactly one row.
        val d = contacts.getContactsBySetlistId("s1").first().single()
        contacts.updateInvited(d.id, true)
        assertEquals(true, contacts.getById(d.id)?.invited)
    }

    @Test
    fun storedNotificationsCountOncePerMessageAndReadOnesAwaitSync() = runBlocking {
        val local = NotificationLocalDataSourceImpl(open())
        val incoming = listOf(
            SetlistNotificationMessageInsertEntity(NotificationMessageInsertData("m1", 1, "{}", false), "s1", "t1"),
            SetlistNotificationMessageInsertEntity(NotificationMessageInsertData("m2", 2, "{}", false), "s1", "t2")
        )
        // The same two messages inserted twice still count 2, once per message id.
        local.insert(incoming)
        local.insert(incoming)
        assertEquals(mapOf("s1" to 2), local.getUnreadSetlistNotificationsCount().first())
        // New messages are not listed as unsynced; the read runs on Dispatchers.IO rather than the
        // test thread.
        assertEquals(emptyList<String>(), withContext(Dispatchers.IO) { local.getUnsyncedNotifications() }.map { it.messageId })
        // Marking m2 read lists it as unsynced and lowers s1's unread count to 1.
        local.updateUnreadNotifications(listOf("m2"))
        assertEquals(listOf("m2"), withContext(Dispatchers.IO) { local.getUnsyncedNotifications() }.map { it.messageId })
        assertEquals(mapOf("s1" to 1), local.getUnreadSetlistNotificationsCount().first())
    }

    @Test
    fun anAnnouncementCountsAsShownOnceMarked() = runBlocking {
        // Marking "a" shown leaves "b" unmarked.
        val local = FeatureAnnouncementLocalDataSource(Dispatchers.IO, open())
        assertFalse(local.wasFeatureAnnouncementShownBlock("a"))
        local.setFeatureAnnouncementShownBlock("a")
        assertTrue(local.wasFeatureAnnouncementShownBlock("a"))
        assertFalse(local.wasFeatureAnnouncementShownBlock("b"))
    }

    @Test
    fun savingChordsReplacesThoseOfTheSameOperation() = runBlocking {
        val db = open()
        // Writes go through the chords DAO and reads through the database, both on the same file.
        val saved = BeatsChordsLocalDataSource(Dispatchers.IO, db.chordsDao())
        val observed = BeatChordsLocalSource(Dispatchers.IO, db)
        saved.saveChords(listOf(chord("op1", "C"), chord("op1", "G")))
        saved.saveChords(listOf(chord("op2", "D")))
        // Saving op1 again replaces C and G with Am; op2's D stays.
        saved.saveChords(listOf(chord("op1", "Am")))
        assertEquals(listOf("Am"), observed.observeChords("op1").first().map { it.chordBasic })
        assertEquals(listOf("D"), observed.observeChords("op2").first().map { it.chordBasic })
    }

    /**
     * The chord name fills every name field; the test reads chordBasic.
     */
    private fun chord(operationId: String, name: String) =
        ChordEntity(0, operationId, 0, name, null, name, name, name, name, name, name, "", null, 0, 0)

    private fun contact(setlistId: String, memberId: String) =
        RecentContactEntity(0, setlistId, memberId, memberId, null, false)

    private companion object {
        // The one file name used by open(), the raw SQLite setup and deleteDatabase.
        const val NAME = "moises-app-db"
    }
}
