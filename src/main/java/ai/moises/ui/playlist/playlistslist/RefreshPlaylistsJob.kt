/*
 * Refreshes playlists, then starts an unread-notifications refresh that this function does not
 * wait for.
 */
package ai.moises.ui.playlist.playlistslist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun PlaylistListViewModel.refreshPlaylistsJob(withStateUpdate: Boolean) {
    refreshPlaylistInteractor.refreshPlaylists(withStateUpdate)
    // Launched in viewModelScope, so the notifications refresh starts only after refreshPlaylists
    // returns and runs on its own.
    viewModelScope.launch {
        refreshUnreadNotificationsJob()
    }
}
