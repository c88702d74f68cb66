/*
 * Coordinates setlist member data between the local data source and the backend. Readers get a
 * Flow built on the local query. refreshSetlistMembers fetches the members from the server and
 * replaces the stored rows in one transaction. Removal asks the server first and, only on success,
 * deletes the local rows and refreshes the playlist in the playlist list. Both network paths throw
 * ConnectivityError when offline, before any request is made.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.model.setlistmember.RemoteSetlistMember
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import ai.moises.data.dao.replaceSetlistMembers
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class SetlistMemberRepository(
    private val dispatcher: CoroutineDispatcher,
    internal val remoteDataSource: SetlistMemberRemoteDataSource,
    internal val localDataSource: SetlistLocalDataSource,
    internal val playlistRepository: PlaylistRepositoryContract,
) {
    private val backgroundScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Nothing here contacts the network, so the Flow only holds what refreshSetlistMembers or
     * earlier writes have stored.
     */
    suspend fun getSetlistMembers(playlistId: String): Flow<List<SetlistMember>> {
        val membersEntity = localDataSource.getSetlistMembers(playlistId)
        // Maps each emitted entity list to SetlistMember models
        val mappedMember = LatestPlaylistUploadsFlow(membersEntity, 13)
        return mappedMember as Flow<List<SetlistMember>>
    }

    suspend fun refreshSetlistMembers(playlistId: String) {
        // The connectivity check, the remote fetch and the write all run inside this dispatcher
        // context.
        withContext(dispatcher) {
            val isNetworkAvailable = PermissionHelper.isNetworkAvailable()

            if (!isNetworkAvailable) {
                throw ConnectivityError()
            }

            val members = remoteDataSource.getSetlistMembers(playlistId)

            // The write moves to the local data source's own dispatcher. If the remote fetch
            // throws, this step never runs and the stored members stay as they were.
            withContext(localDataSource.dispatcher) {
                localDataSource.insertSetlistMembers(playlistId, members)
            }
        }
    }

    suspend fun removeSetlistMembers(playlistId: String, memberList: List<SetlistMember>): Boolean {
        // Unlike the refresh, this check and the remote call run on the caller's context, because
        // there is no withContext here.
        val isNetworkAvailable = PermissionHelper.isNetworkAvailable()

        if (!isNetworkAvailable) {
            throw ConnectivityError()
        }

        // The same ids go to the server and to the local delete, so both sides remove the same set
        // of members.
        val memberIds = memberList.map { it.memberId }

        val isRemoved = remoteDataSource.removeGuestFromPlaylist(
            playlistId = playlistId,
            memberIds = memberIds
        )

        // Local rows are deleted only after the server confirms the removal.
        if (isRemoved) {
            localDataSource.deleteSetlistMembers(playlistId, setlistMemberIds = memberIds)

            (playlistRepository as PlaylistRepositoryImpl).refreshPlaylistOnPlaylistList(playlistId)
        }

        // False means the server did not confirm the removal, and local data and the playlist list
        // are left untouched.
        return isRemoved
    }
}

/** The name the app component gives this class. */
typealias SetlistMemberRepositoryImpl = SetlistMemberRepository

/**
 * Replaces the setlist's stored members with the ones the backend returned, in one transaction (as
 * refreshSetlistMembersBody does), so readers see either the old members or the new ones, never none.
 */
internal fun SetlistLocalDataSource.insertSetlistMembers(setlistId: String, members: List<RemoteSetlistMember>) {
    // runInTransaction makes the replacement atomic. An exception thrown inside it rolls the whole
    // replacement back.
    dao.__db.runInTransaction(Runnable {
        dao.replaceSetlistMembers(
            setlistId,
            members.map { SetlistMemberEntity(0L, it.id, setlistId, it.name, it.avatarUrl, it.isCreator) },
        )
    })
}
