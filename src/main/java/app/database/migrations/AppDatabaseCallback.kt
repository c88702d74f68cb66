/*
 * Room calls this delegate with the raw SQLite database to build, tear down and open the
 * AppDatabase_Impl schema. The DDL text lives in the companion object. TABLES is run in list order
 * on creation, and TABLE_NAMES drives the drops, so the two lists must name the same tables. On
 * each open, foreign keys are switched on before Room's invalidation tracker is set up.
 */
package app.database.migrations

import ai.moises.data.db.AppDatabase_Impl
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates, drops and opens the thirteen tables of AppDatabase (schema version 12, the last step of
 * its migrations); the table statements match those of NotesDatabaseMigration.
 */
class AppDatabaseCallback(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(12) {

    /**
     * Statements run in list order, so each unique index must come after its table, because SQLite
     * rejects an index on a table that does not exist yet. IF NOT EXISTS turns a repeated run over
     * an existing schema into a no-op.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { db.execSQL(it) }
    }

    /**
     * IF EXISTS lets a partly created schema be dropped without an error. SQLite drops a table's
     * indexes along with the table, so only table names are needed here.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLE_NAMES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * All tables are already built in createAllTables, so nothing more is done after creation.
     */
    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        // taskAttachments and taskNoteVideos are removed with their note only while this is on.
        db.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(db)
    }

    /**
     * No table or column is inspected, so every existing schema is reported as valid with a null
     * message.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)

    companion object {
        // Holds the thirteen table names and is public. A table added to TABLES but not here would
        // survive dropAllTables.
        val TABLE_NAMES = listOf(
            "section", "notificationMessage", "setlistNotificationMessage", "setlist", "setlistMember",
            "recentContact", "chords", "operations", "featureAnnouncement", "taskNotes",
            "taskAttachments", "taskNotesIntroduction", "taskNoteVideos"
        )

        private val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `label` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `taskId` TEXT NOT NULL, `operationId` TEXT NOT NULL, `index` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `notificationMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sentAt` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `content` TEXT NOT NULL, `read` INTEGER NOT NULL, `synched` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `setlistNotificationMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` INTEGER NOT NULL, `setlistId` TEXT NOT NULL, `taskId` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `setlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlistId` TEXT NOT NULL, `totalSongs` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `setlistMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT NOT NULL, `setlistId` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT, `isCreator` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `recentContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlistId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT, `invited` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `chords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operationId` TEXT NOT NULL, `timePosition` INTEGER NOT NULL, `chordBasic` TEXT NOT NULL, `beatNumber` INTEGER, `chordComplexJazz` TEXT NOT NULL, `chordSimpleJazz` TEXT NOT NULL, `chordBasicJazz` TEXT NOT NULL, `chordComplexPop` TEXT NOT NULL, `chordSimplePop` TEXT NOT NULL, `chordBasicPop` TEXT NOT NULL, `bass` TEXT NOT NULL, `compassNumber` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `operations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `operationId` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `outdated` INTEGER NOT NULL, `outdatedReason` TEXT, `isOwner` INTEGER NOT NULL, `type` TEXT NOT NULL, `result` TEXT, `params` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `operations_taskId_operationId_idx` ON `operations` (`taskId`, `operationId`)",
            "CREATE TABLE IF NOT EXISTS `featureAnnouncement` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `taskNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `content` TEXT NOT NULL, `authorName` TEXT, `authorAvatar` TEXT, `taskId` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `taskNotes_taskId_noteId_idx` ON `taskNotes` (`taskId`, `noteId`)",
            "CREATE TABLE IF NOT EXISTS `taskAttachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `name` TEXT, `taskNoteId` INTEGER NOT NULL, FOREIGN KEY(`taskNoteId`) REFERENCES `taskNotes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `taskNotesIntroduction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `taskNoteVideos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskNoteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `externalUrl` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `duration` INTEGER NOT NULL, `orientation` TEXT NOT NULL, FOREIGN KEY(`taskNoteId`) REFERENCES `taskNotes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
    }
}
