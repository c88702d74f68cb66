/*
 * Creates the options view model for whatever class is requested, taking the playlist unsubscriber
 * from the component's module provider and passing it along with the playlist, which may be null.
 * modelClass is never checked, so callers must ask for PlaylistMoreOptionsViewModel.
 */
package ai.moises.ui.playlist.playlistmoreoptions

import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.ui.PlaylistComponent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlaylistMoreOptionsViewModelFactory(
    private val component: PlaylistComponent,
    private val playlist: Playlist?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val playlistUnsubscriber =
            component.provider.module.playlistUnsubscriber.get() as PlaylistUnsubscriber
        return PlaylistMoreOptionsViewModel(playlist, playlistUnsubscriber) as T
    }
}
