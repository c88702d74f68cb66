/*
 * Runs MigrationChain with recording migrations to check that they run in the order added and that
 * a throwing migration stops those after it.
 */
package ai.moises.data

import ai.moises.data.migration.Migration
import ai.moises.data.migration.MigrationChain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Local data migrations: a chain runs its migrations one by one, in the order they were added.
class MigrationChainTest {

    /**
     * The name is logged before failing, so the log shows every migration that started, including
     * the one that threw.
     */
    private class Recording(val name: String, val log: MutableList<String>, val fail: Boolean = false) : Migration() {
        override suspend fun doMigration() {
            log += name
            if (fail) error("$name failed")
        }
    }

    @Test
    fun migrationsRunInOrderAndAFailureStopsTheRest() {
        val log = mutableListOf<String>()
        val chain = MigrationChain()
        chain.migrations += Recording("first", log)
        chain.migrations += Recording("second", log)
        runBlocking { chain.doMigration() }
        assertEquals(listOf("first", "second"), log)

        log.clear()
        val failing = MigrationChain()
        failing.migrations += Recording("a", log, fail = true)
        failing.migrations += Recording("b", log)
        // error() throws IllegalStateException, which comes out of the chain's doMigration
        // unchanged.
        assertThrows(IllegalStateException::class.java) { runBlocking { failing.doMigration() } }
        // Only "a" is logged: "b" never ran after "a" threw.
        assertEquals(listOf("a"), log)
    }
}
