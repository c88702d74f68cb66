package migrations

import app.database.migrations.NotesDatabaseMigration

/**
 * The two AppDatabase steps that Room does not run by itself (the auto-migrations of
 * AppDatabase_Impl cover 2→3 and 3→4, then 5→6 onwards): 1→2 adds notificationMessage.synched,
 * 4→5 adds setlistMember.isCreator to the table that 3→4 creates.
 */
object AppMigrations {
    @JvmField
    val firstMigration = NotesDatabaseMigration(1, 2, 0)

    @JvmField
    val secondMigration = NotesDatabaseMigration(4, 5, 1)
}
