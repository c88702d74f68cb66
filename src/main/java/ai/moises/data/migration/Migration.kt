package ai.moises.data.migration

import kotlinx.coroutines.C_2
import kotlinx.coroutines.D
import kotlinx.coroutines.E0
import kotlinx.coroutines.internal.m_2

abstract class Migration {
    val scope: E0 = D.c()
    val coroutineScope: C_2 by lazy {
        // Runs on the main dispatcher, bound to this migration's job
        D.a(scope + m_2.a)
    }

    /**
     * MigrationRunner launches this on coroutineScope, so it runs there rather than on the
     * caller's thread.
     */
    abstract suspend fun doMigration()
}
