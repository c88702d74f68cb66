package ai.moises.ui.mixer.loading

import ai.moises.data.model.Task
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.FetchPlayableTracks
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.extension.collectUntil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceProvider

class MixerLoadingViewModel internal constructor(
    internal val task: Task?,
    private val fetchPlayableTracks: FetchPlayableTracks,
    private val trackRepository: TrackRepositoryImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    internal val resourceProvider: ResourceProvider,
    internal val playableTaskProcessor: ApplyChangeSeparateOperationProcessor
) : ViewModel() {
    /**
     * state exposes this same LiveData read-only, so both always carry the same value; tracksCount
     * starts at 0.
     */
    val mutableState: MutableLiveData<LoadingPageUiState> =
        MutableLiveData(LoadingPageUiState(0, "", null, null))
    val stateFlow = MutableStateFlow(LoadingUiState())
    val state: LiveData<LoadingPageUiState> = mutableState

    init {
        // Each step launches its own coroutine, so the track count does not wait for the download.
        setupTrack()
        loadTracksCount()
    }

    private fun setupTrack() {
        viewModelScope.launch {
            // Names the song and starts the task listener, which posts the playable task (or the error).
            setupTrackBody()
        }
    }

    private fun loadTracksCount() {
        viewModelScope.launch {
            // A null task leaves the state untouched, so tracksCount stays 0.
            val tracksCount = task?.let { trackRepository.getTracksCount(it) } ?: return@launch
            // Copies the current value so only tracksCount changes and the other fields are kept: set at once, as a
            // posted copy could land after the playable task was set and take it out again.
            state.value?.let { loadingPageUiState ->
                mutableState.value = loadingPageUiState.copy(tracksCount = tracksCount)
            }
        }
    }

    internal suspend fun downloadTask(taskId: String) {
        // The fetch is requested before collecting; a null download flow skips the wait entirely.
        fetchPlayableTracks(taskId = taskId, isOnline = false)
        // Collects the download flow until the download of this task has ended
        trackRepository.getDownloadFlow()?.collectUntil(
            { downloadState -> isTaskDownloadTerminal(downloadState, taskId) },
            { ignoreTaskDownloadStates(it) }
        )
    }
}
