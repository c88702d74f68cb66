/*
 * Declares recent-contact access: a suspend lookup by numeric id that may yield null, a Flow of
 * one setlist's contacts, and suspend writes keyed by setlist or contact id.
 */
package ai.moises.data.dao

import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the recentContact table.
 */
interface RecentContactDao {
    suspend fun getById(contactId: Long): RecentContactEntity?

    fun getContactsBySetlistId(setlistId: String?): Flow<List<RecentContactEntity>>

    suspend fun replaceContacts(setlistId: String, recentContacts: List<RecentContactEntity>)

    suspend fun updateInvited(id: Long, invited: Boolean)
}
