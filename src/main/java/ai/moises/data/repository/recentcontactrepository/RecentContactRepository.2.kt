package ai.moises.data.repository.recentcontactrepository

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class RecentContactRepository(
    private val dispatcher: DispatcherProvider,
    private val remoteDataSource: RecentContactRemoteDataSource,
    private val localDataSource: RecentContactLocalDataSource,
) {
    init {
        // The scope is created but never kept.
        CoroutineScope(SupervisorJob() + dispatcher)
    }

    /**
     * Loads recent contacts from the local data source and emits them as a [Flow].
     */
    suspend fun getRecentContacts(userId: String) = LatestPlaylistUploadsFlow(
        withContext(localDataSource.dispatcher) {
            localDataSource.getRecentContacts(userId)
        },
        12
    )

    /**
     * Refresh the recent contact
     *
     * @param userId to refresh his recent contact
     */
    suspend fun refreshRecentContact(userId: String) {
        return withContext(dispatcher) {
            // Fetching before deleting means a failed network call leaves the cached contacts in
            // place.
            val recentContacts = remoteDataSource.getRecentContacts(userId)
            // Deleting and then inserting replaces this user's cached set, so contacts missing
            // from the server response are removed.
            localDataSource.deleteRecentContacts(userId)
            localDataSource.insert(recentContacts.mapTo(userId))
        }
    }

    /**
     * Invites a recent contact to a playlist.
     *
     * @param contactId The ID of the recent contact.
     */
    suspend fun sendPlaylistInvite(contactId: Long) {
        // This is checked first, so nothing is read or written locally while offline.
        if (!PermissionHelper.isNetworkAvailable()) throw ConnectivityError()
        val contact = withContext(localDataSource.dispatcher) {
            localDataSource.getRecentContact(contactId)
        }
        // The invited flag is written before the remote call and is not reverted here if that call
        // throws.
        withContext(localDataSource.dispatcher) {
            localDataSource.updateInvited(contact.id, invited = true)
        }
        remoteDataSource.sendPlaylistInvite(
            setlistId = contact.setlistId,
            memberId = contact.memberId
        )
    }

}
