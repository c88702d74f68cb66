/*
 * Runs on the given dispatcher, takes the provider's playlists through firstNonNull, and returns
 * the first playlist whose type is jam session, or null when none matches.
 */
package ai.moises.domain.interactor.getjamsessioninteractor

import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.extension.firstNonNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetJamSessionSetlistInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val playlistsProvider: JamSessionNotificationPlaylistProvider,
) {
    suspend operator fun invoke(): Playlist? = withContext(dispatcher) {
        playlistsProvider.getPlaylists().firstNonNull().firstOrNull { playlist ->
            playlist.type == PlaylistType.JamSession
        }
    }
}
