package ai.moises.data.migration

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class Migration {
    val scope: CompletableJob = SupervisorJob()
    val coroutineScope: CoroutineScope by lazy {
        // Runs on the main dispatcher, bound to this migration's job
        CoroutineScope(scope + Dispatchers.Main)
    }

    /**
     * MigrationRunner launches this on coroutineScope, so it runs there rather than on the
     * caller's thread.
     */
    abstract suspend fun doMigration()
}
