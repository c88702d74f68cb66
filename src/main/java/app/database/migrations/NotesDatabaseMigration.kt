/*
 * Applies one schema change to a Room SQLite database per instance, chosen by version. Values 0 to
 * 9 each select a single step, and any other value creates the task notes and attachments tables.
 * Nothing here links the steps together, so the order they run in and which versions they cover
 * depend entirely on how the instances are registered with Room.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each instance runs exactly one step, chosen by version. startVersion and endVersion are only
 * passed on to Migration.
 */
class NotesDatabaseMigration(
    startVersion: Int,
    endVersion: Int,
    @JvmField val version: Int
) : Migration(startVersion, endVersion) {

    /**
     * Runs only the branch matching version. For example, an instance built with version 8 creates
     * the operations table and its index, and nothing else.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // SQLite only allows adding a NOT NULL column when it has a non-null default, so
                // existing rows get synched = 1. The notificationMessage table must already exist,
                // or the statement fails.
                db.execSQL(
                    "ALTER TABLE notificationMessage ADD COLUMN synched INTEGER NOT NULL DEFAULT 1"
                )
            }
            1 -> {
                // Existing members get isCreator = 0. This requires setlistMember, which step 5
                // creates, to exist already.
                db.execSQL(
                    "ALTER TABLE setlistMember ADD COLUMN isCreator INTEGER NOT NULL DEFAULT 0"
                )
            }
            2 -> {
                // IF NOT EXISTS lets a rerun pass without error, but it leaves an existing table
                // with different columns unchanged. The same holds for every CREATE below.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `taskNotesIntroduction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL)"
                )
            }
            3 -> {
                // References taskNotes, which the default branch creates. Deleting a note removes
                // its videos through ON DELETE CASCADE.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `taskNoteVideos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskNoteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `externalUrl` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `duration` INTEGER NOT NULL, `orientation` TEXT NOT NULL, FOREIGN KEY(`taskNoteId`) REFERENCES `taskNotes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }
            4 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `setlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlistId` TEXT NOT NULL, `totalSongs` INTEGER NOT NULL)"
                )
            }
            5 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `setlistMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT NOT NULL, `setlistId` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT)"
                )
            }
            6 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `recentContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setlistId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT, `invited` INTEGER NOT NULL)"
                )
            }
            7 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operationId` TEXT NOT NULL, `timePosition` INTEGER NOT NULL, `chordBasic` TEXT NOT NULL, `beatNumber` INTEGER, `chordComplexJazz` TEXT NOT NULL, `chordSimpleJazz` TEXT NOT NULL, `chordBasicJazz` TEXT NOT NULL, `chordComplexPop` TEXT NOT NULL, `chordSimplePop` TEXT NOT NULL, `chordBasicPop` TEXT NOT NULL, `bass` TEXT NOT NULL, `compassNumber` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)"
                )
            }
            8 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `operations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `operationId` TEXT NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `outdated` INTEGER NOT NULL, `outdatedReason` TEXT, `isOwner` INTEGER NOT NULL, `type` TEXT NOT NULL, `result` TEXT, `params` TEXT)"
                )
                // The unique index makes any second row with the same taskId and operationId fail
                // to insert.
                db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `operations_taskId_operationId_idx` ON `operations` (`taskId`, `operationId`)"
                )
            }
            9 -> {
                // The text id is the primary key, so each announcement id can be stored only once.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `featureAnnouncement` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
            }
            else -> {
                // Creates taskNotes first, then its unique (taskId, noteId) index, then
                // taskAttachments, whose rows cascade-delete with their note.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `taskNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `content` TEXT NOT NULL, `authorName` TEXT, `authorAvatar` TEXT, `taskId` TEXT NOT NULL)"
                )
                db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `taskNotes_taskId_noteId_idx` ON `taskNotes` (`taskId`, `noteId`)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `taskAttachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `name` TEXT, `taskNoteId` INTEGER NOT NULL, FOREIGN KEY(`taskNoteId`) REFERENCES `taskNotes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }
        }
    }
}
