/*
 * Declares the playlist backend calls: reading, creating, updating, sharing, joining, leaving and
 * deleting playlists, and adding, removing and reordering their tasks. Every member suspends.
 */
package ai.moises.data.service.remote.playlist

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.exception.FailedToJoinPlaylistException

/**
 * The playlists on the backend (implemented by PlaylistGraphqlRemoteService). The compiled form of
 * this interface (PlaylistRemoteService.java) names its members by position only.
 */
interface PlaylistRemoteService {
    suspend fun removeTaskFromPlaylist(id: String)

    suspend fun getPlaylistById(id: String): PlaylistDTO?

    suspend fun removePlaylistTasksOnPositions(id: String, ids: IntArray)

    suspend fun reorderPlaylist(id: String, reorders: Array<Reorder>)

    /**
     * Unlike getPlaylistById, this returns a non-null PlaylistDTO, so callers need no null check
     * here.
     */
    suspend fun getPlaylistForInvite(id: String): PlaylistDTO

    suspend fun updatePlaylistViewOnly(id: String, viewOnly: Boolean): PlaylistDTO?

    suspend fun getPlaylists(asGuest: Boolean): List<PlaylistDTO>

    suspend fun addTaskToPlaylist(id: String, name: String): Task?

    suspend fun sharePlaylist(id: String, enabled: Boolean): PlaylistDTO

    suspend fun createPlaylist(name: String, description: String?): PlaylistDTO?

    suspend fun unsubscribePlaylist(id: String)

    @Throws(FailedToJoinPlaylistException::class)
    suspend fun joinPlaylist(invitationId: String)

    suspend fun deletePlaylist(id: String)

    suspend fun updatePlaylist(entity: PlaylistEntity)
}
