/*
 * Wraps the recent-contact DAO from the app database so that every read and write runs inside
 * withContext on the injected dispatcher. The dispatcher is internal so that other classes in the
 * module can switch to the same one.
 */
package ai.moises.data.repository.recentcontactrepository

import ai.moises.data.db.AppDatabase
import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class RecentContactLocalDataSource @Inject constructor(
    internal val dispatcher: CoroutineDispatcher,
    appDatabase: AppDatabase,
) {
    private val recentContactDao = appDatabase.recentContactDao()

    suspend fun getRecentContact(contactId: Long): RecentContactEntity? =
        withContext(dispatcher) {
            recentContactDao.getById(contactId)
        }

    /**
     * withContext here covers only obtaining the Flow, not its later collection, which runs in the
     * collector's context.
     */
    suspend fun getRecentContacts(setlistId: String?): Flow<List<RecentContactEntity>> =
        withContext(dispatcher) {
            recentContactDao.getContactsBySetlistId(setlistId)
        }

    suspend fun setRecentContacts(
        setlistId: String,
        recentContactsEntities: List<RecentContactEntity>,
    ) {
        withContext(dispatcher) {
            recentContactDao.replaceContacts(setlistId, recentContactsEntities)
        }
    }

    suspend fun updateInvited(id: Long, invited: Boolean) {
        withContext(dispatcher) {
            recentContactDao.updateInvited(id, invited)
        }
    }
}
