/*
 * A flow collector that takes each emitted playlist list and marks those playlists' notifications
 * as read, going from the view model's interactor to its notification repository.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

class PlaylistNotificationCollector(
    val viewModel: PlaylistViewModel
) : FlowCollector<List<Playlist>> {

    override suspend fun emit(value: List<Playlist>) {
        collectPlaylists(value)
    }

    suspend fun collectPlaylists(value: List<Playlist>) {
        // Any failure while marking the notifications as read is swallowed.
        runCatching {
            val interactor = viewModel.setNotificationToReadInteractor
            // Empty lists make no repository call.
            if (value.isNotEmpty()) {
                interactor.notificationRepository.setNotificationsToRead(value)
            }
        }
    }

}
