/*
 * Runs every migration in its set in turn, each one finishing before the next starts.
 */
package ai.moises.data.migration

class MigrationChain : Migration() {
    val migrations = mutableSetOf<Migration>()

    override suspend fun doMigration() {
        migrations.forEach { migration ->
            migration.doMigration()
        }
    }
}
