package ai.moises.data.repository.recentcontactrepository

import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.recentcontact.RecentContact
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import androidx.core.os.bundleOf
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable

class RecentContactRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val remoteDataSource: RecentContactRemoteDataSource,
    private val localDataSource: RecentContactLocalDataSource,
) {

    /**
     * If the remote fetch throws, the local write is never reached and stored contacts remain
     * unchanged.
     */
    suspend fun refreshRecentContact(setlistId: String) {
        withContext(dispatcher) {
            val recentContacts: List<RecentContactEntity> = remoteDataSource.getRecentContacts(setlistId).map {
                // Remote id becomes memberId while the entity id is 0L; setlistId is read back
                // from a bundle, falling back to empty.
                RecentContactEntity(
                    id = 0L,
                    setlistId = bundleOf("SETLIST_ID_EXTRA" to setlistId).getString("SETLIST_ID_EXTRA") ?: "",
                    memberId = it.id,
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    invited = it.invited
                )
            }

            localDataSource.setRecentContacts(setlistId, recentContacts)
        }
    }

    /**
     * Loads recent contacts from the local data source and emits them as a [Flow].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRecentContacts(setlistId: String): Flow<List<RecentContact>> = LatestPlaylistUploadsFlow(
        withContext(localDataSource.dispatcher) {
            localDataSource.getRecentContacts(setlistId)
        },
        12
    ) as Flow<List<RecentContact>>

    /**
     * Invites a recent contact to a playlist.
     *
     * @param contactId The ID of the recent contact.
     */
    suspend fun inviteToPlaylist(contactId: Long) {
        // This is checked first, so nothing is read or written locally while offline.
        if (!PermissionHelper.isNetworkAvailable()) throw ConnectivityError()
        val contact = withContext(localDataSource.dispatcher) {
            localDataSource.getRecentContact(contactId)
        }!!
        // The invited flag is written before the remote call and is restored to its previous value
        // if that call throws.
        withContext(localDataSource.dispatcher) {
            localDataSource.updateInvited(contact.id, invited = true)
        }
        try {
            remoteDataSource.sendPlaylistInvite(
                setlistId = contact.setlistId,
                memberId = contact.memberId
            )
        } catch (e: Exception) {
            withContext(NonCancellable + localDataSource.dispatcher) {
                localDataSource.updateInvited(contact.id, invited = contact.invited)
            }
            throw e
        }
    }
}

/** The name the app component gives this class. */
typealias RecentContactRepositoryImpl = RecentContactRepository
