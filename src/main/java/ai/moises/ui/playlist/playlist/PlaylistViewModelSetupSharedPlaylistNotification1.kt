/*
 * For a common, non-global playlist the user joined as a guest, asks whether to show the setlist
 * notification. If so, it sets the loading flag and records one more request and when it happened.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist
import androidx.core.content.edit
import java.util.Date

class PlaylistViewModelSetupSharedPlaylistNotification1(
    private val playlist: Playlist,
    private val viewModel: PlaylistViewModel
) {
    suspend fun run() {
        if (playlist.type != PlaylistType.Common || !playlist.isGuest || playlist.isGlobal) {
            return
        }

        if (viewModel.shouldShowSetlistNotificationInteractor.shouldShowSetlistNotification()) {
            viewModel.isLoadingLiveData.setValue(true)
            with(viewModel.setlistNotificationCountSharedPreference) {
                // commit = true writes synchronously; request_count defaults to 0, so the first
                // request stores 1 along with the epoch-millisecond time.
                preferences.edit(commit = true) {
                    putInt("request_count", preferences.getInt("request_count", 0) + 1)

                    putLong("request_last_seen", Date().time)
                }
            }
        }
    }
}
