/*
 * Replaces the locally stored members of a setlist with the list fetched remotely, refreshing the
 * setlist's playlist entry in between. Local rows change only after both calls return.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.dao.replaceSetlistMembers
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import androidx.core.os.bundleOf
import kotlinx.coroutines.withContext

internal suspend fun SetlistMemberRepository.refreshSetlistMembersBody(
    setlistId: String
) {
    val setlistMemberEntities = remoteDataSource.getSetlistMembers(setlistId).map {
        // The setlist id passes through a Bundle, and orEmpty covers a missing key.
        bundleOf("SETLIST_ID_EXTRA" to setlistId).run {
            SetlistMemberEntity(
                0L,
                it.id,
                getString("SETLIST_ID_EXTRA").orEmpty(),
                it.name,
                it.avatarUrl,
                it.isCreator
            )
        }
    }
    playlistRepository.refreshPlaylistOnPlaylistList(setlistId)
    withContext(localDataSource.dispatcher) {
        val db = localDataSource.dao.__db
        // The replacement commits or rolls back as one unit.
        db.beginTransaction()
        try {
            localDataSource.dao.replaceSetlistMembers(
                setlistId = setlistId,
                setlistMembers = setlistMemberEntities
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
