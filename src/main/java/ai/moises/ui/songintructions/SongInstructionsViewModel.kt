package ai.moises.ui.songintructions

import ai.moises.data.model.Video
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import interactor.SelectVideoInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SongInstructionsViewModel(
    private val songId: String?,
    dispatcher: DispatcherProvider,
    private val taskRepository: TaskMarker,
    private val playlistRepository: PlaylistRepositoryContract,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val selectVideoInteractor: SelectVideoInteractor,
    private val getOpenVideoActionInteractor: l0
) : ViewModel() {

    private var video: Video? = null
    /**
     * Starts at the all-default state, which collectors receive immediately as the current value.
     */
    private val uiStateFlow = MutableStateFlow(SongInstructionsUiState())
    val uiState = uiStateFlow

    init {
        // Runs once per ViewModel on the supplied dispatcher and is cancelled with viewModelScope
        // when the ViewModel is cleared.
        viewModelScope.launch(dispatcher) { handleSetData() }
    }

}
