/*
 * Publishes one playlist's unsubscribe state to the UI through LiveData. On creation it collects
 * the unsubscriber's state stream, passed with the playlist id through TaskDurationFlow, and
 * copies each value into the LiveData. performUsubscription starts the unsubscribe, and if that
 * throws, it posts an UnsubscribeFailure into the same LiveData.
 */
package ai.moises.ui.leaveplaylist

import ai.moises.domain.interactor.gettaskdurationinteractor.TaskDurationFlow
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.domain.playlistusubscriber.UnsubscribeFailure
import ai.moises.domain.playlistusubscriber.UnsubscribeState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LeavePlaylistViewModel(
    private val playlist: Playlist?,
    private val playlistUnsubscriber: PlaylistUnsubscriber
) : ViewModel() {

    private val unsubscribeMutableState = MutableLiveData<UnsubscribeState>()
    val unsubscribeState: LiveData<UnsubscribeState>
        get() = unsubscribeMutableState

    init {
        setupPlaylistUsubscriptionStateListener()
    }

    private fun setupPlaylistUsubscriptionStateListener() {
        viewModelScope.launch {
            // Without a playlist id nothing is collected, so unsubscribeState never gets a value.
            val playlistId = playlist?.id ?: return@launch
            TaskDurationFlow(playlistUnsubscriber.state, playlistId, 1)
                .collectLatest { unsubscribeState ->
                    unsubscribeMutableState.value = unsubscribeState as UnsubscribeState?
                }
        }
    }

    fun performUsubscription() {
        viewModelScope.launch {
            playlist?.id?.let { id ->
                runCatching {
                    playlistUnsubscriber.unsubscribeFromPlaylist(id)
                }.onFailure { throwable ->
                    unsubscribeMutableState.value = UnsubscribeFailure(id, throwable)
                }
            }
        }
    }

}
