/*
 * Bundles a coroutine dispatcher with the setlist member DAO for the extension functions that run
 * its queries.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.dao.SetlistMemberDao_Impl
import ai.moises.data.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher

class SetlistLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    appDatabase: AppDatabase
) {
    /**
     * The cast exposes __db and throws if a different DAO implementation is returned.
     */
    val dao = appDatabase.setlistMemberDao() as SetlistMemberDao_Impl
}

/** The name the app component gives this class. */
typealias SetlistMemberLocalDataSource = SetlistLocalDataSource
