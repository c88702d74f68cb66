/*
 * Builds the options sheet's state once from the given playlist, then watches that playlist's
 * unsubscription state to signal closing. The action flags come only from the playlist's isGuest
 * and viewOnly fields, and a null playlist gives an empty title with every action off. A coroutine
 * in viewModelScope collects the unsubscriber's state stream for the playlist id and turns on
 * close without changing the other fields.
 */
package ai.moises.ui.playlist.playlistmoreoptions

import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.domain.playlistusubscriber.UnsubscribeInProgress
import ai.moises.domain.playlistusubscriber.UnsubscribeSuccess
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlaylistMoreOptionsViewModel(
    val playlist: Playlist?,
    val playlistUnsubscriber: PlaylistUnsubscriber
) : ViewModel() {
    private val mutableUiState = MutableLiveData<PlaylistMoreOptionsUIState>()

    val uiState: LiveData<PlaylistMoreOptionsUIState> get() = mutableUiState

    init {
        mutableUiState.value = PlaylistMoreOptionsUIState(
            title = playlist?.name ?: "",
            isEditEnabled = playlist != null && (!playlist.isGuest || !playlist.viewOnly),
            canDeletePlaylist = playlist != null && !playlist.isGuest,
            canLeavePlaylist = playlist != null && playlist.isGuest,
            close = false
        )

        // Close the options as soon as the playlist starts being (or has been) left
        viewModelScope.launch {
            // With a null playlist or id nothing is collected, so close stays false.
            playlist?.id?.let { playlistId ->
                playlistUnsubscriber.getUnsubscriptionState(playlistId).collectLatest { state ->
                    when (state) {
                        is UnsubscribeInProgress, is UnsubscribeSuccess -> {
                            mutableUiState.value =
                                mutableUiState.value?.copy(close = true)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
