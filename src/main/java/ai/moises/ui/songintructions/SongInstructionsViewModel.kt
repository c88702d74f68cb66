package ai.moises.ui.songintructions

import ai.moises.data.model.Video
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.ViewModel
import video.GetOpenVideoActionInteractor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import video.SelectVideoInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SongInstructionsViewModel(
    internal val songId: String?,
    dispatcher: CoroutineDispatcher,
    internal val taskRepository: TaskMarker,
    internal val playlistRepository: PlaylistRepositoryContract,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    internal val selectVideoInteractor: SelectVideoInteractor,
    internal val getOpenVideoActionInteractor: GetOpenVideoActionInteractor
) : ViewModel() {

    internal var video: Video? = null
    /**
     * Starts at the all-default state, which collectors receive immediately as the current value.
     */
    internal val uiStateFlow = MutableStateFlow(SongInstructionsUiState())
    val uiState = uiStateFlow

    init {
        // Runs once per ViewModel on the supplied dispatcher and is cancelled with viewModelScope
        // when the ViewModel is cleared.
        viewModelScope.launch(dispatcher) { loadSongInstructions() }
    }

    /** A tap on the note's video: sets the action that opens it (nothing before a video is loaded). */
    fun onVideoClick() {
        viewModelScope.launch { setVideoOpenAction() }
    }

    /** A tap on an attachment link: registers the branded media click for the current setlist song. */
    fun sendBrandedMediaClickedEvent(url: String) {
        viewModelScope.launch { trackBrandedMediaClick(url) }
    }

    /** The screen closed itself after [SongInstructionsUiState.isDismissed]: the flag is cleared. */
    fun onDismissHandled() {
        uiStateFlow.update { it.copy(isDismissed = false) }
    }

    /** Hilt's assisted factory of this view model: the song id is the value handed in per screen. */
    interface Factory {
        fun create(songId: String?): SongInstructionsViewModel
    }

}
