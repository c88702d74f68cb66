/*
 * Takes the playlist flow of the next provider and recomputes it with the latest upload ids from
 * the setlist data store whenever either flow emits, giving jam sessions without notifications a
 * count of one.
 */
package ai.moises.domain.playlistsprovider

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.model.PlaylistType
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class JamSessionNotificationPlaylistProvider internal constructor(
    private val playlistRepository: PlaylistRepositoryContract,
    private val next: NotificationPlaylistProvider
) {

    suspend fun getPlaylists(): Flow<List<Playlist>> {
        val playlists = next.getPlaylists()
        // Requires the repository to be a PlaylistRepositoryImpl; any other implementation makes
        // this cast throw ClassCastException.
        val setlistDataStore = (playlistRepository as PlaylistRepositoryImpl).setlistDataStore
        return playlists
            .combine(LatestPlaylistUploadsFlow(setlistDataStore.dataStore.data, 16) as Flow<List<String>>) { list, uploadIds ->
                // Jam sessions without notifications that are not among the latest uploads get one notification
                list.map { playlist ->
                    if (playlist.type == PlaylistType.JamSession
                        && playlist.notificationsCount == 0
                        && !uploadIds.contains(playlist.id)
                    ) {
                        // For example, a jam session with count 0 whose id is absent from
                        // uploadIds gets 1, while one listed there keeps 0.
                        playlist.copy(notificationsCount = 1)
                    } else {
                        playlist
                    }
                }
            }
    }
}
