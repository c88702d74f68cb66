package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.db.AppDatabase
import dispatcher.DispatcherProvider

class SetlistLocalDataSource(
    val dispatcher: DispatcherProvider,
    appDatabase: AppDatabase
) {
    /**
     * Queries on setlist members go straight through this DAO's database handle.
     */
    val dao = appDatabase.recentContactDao()
}
