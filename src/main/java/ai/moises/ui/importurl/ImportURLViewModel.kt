/*
 * Holds the import-by-URL screen state and turns a URL into either a task submission or a
 * track-selection input. At creation it looks up once whether a usable default separation exists
 * and stores that flag in the state. processURL later reads the flag to choose its branch. Both
 * writers update the single MutableStateFlow through compare-and-set copies, and the UI observes
 * it read-only through uiState.
 */
package ai.moises.ui.importurl

import ai.moises.analytics.TaskEvent
import ai.moises.data.model.InputDescription
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ImportURLViewModel(
    val uploadSource: TaskEvent.UploadSource?,
    val url: String?,
    private val taskRepository: TaskMarker,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val submitTaskInteractor: SubmitTaskInteractor,
) : ViewModel() {

    /**
     * Starts with no status and the flag false, so until setup finishes processURL takes the
     * track-selection branch.
     */
    private val state = MutableStateFlow(
        ImportURLUIState(
            status = null,
            hasDefaultSeparation = false
        )
    )
    val uiState = state.asStateFlow()

    init {
        setupHasDefaultSeparation()
    }

    private fun setupHasDefaultSeparation() {
        // The lookup runs asynchronously and may finish after an early processURL call.
        viewModelScope.launch {
            val hasDefaultSeparation = getHasDefaultSeparation()
            // Retry until the state is replaced atomically
            while (true) {
                val currentState = state.value
                val newState = currentState.copy(hasDefaultSeparation = hasDefaultSeparation)
                // A failed compare means updateStatus changed the state meanwhile, and copying
                // from the fresh value keeps that status.
                if (state.compareAndSet(currentState, newState)) break
            }
        }
    }

    private suspend fun getHasDefaultSeparation(): Boolean {
        val isDefaultSeparationEnabled = defaultSeparationOptionInteractor.hasValidDefaultSeparation.firstOrNull()
        // True only when the first validity value is true and the option flow exists with a
        // non-null first value; an empty flow gives false.
        return isDefaultSeparationEnabled == true && defaultSeparationOptionInteractor.getDefaultSeparationOptionAsFlow()?.firstOrNull() != null
    }

    /**
     * Describes the URL for the track selection: LoadingState while the request runs, then
     * InputDescriptionSuccess or Failure carrying the URLException or request error.
     */
    fun processURL(url: String) {
        // Set before launching so loading shows at once; one of the outcomes below then replaces
        // it.
        updateStatus(LoadingState.INSTANCE)
        viewModelScope.launch {
            try {
                // If the repository is not a TaskRepositoryImpl, a ClassCastException is thrown
                // here and the catch reports it as Failure.
                val remoteDataSource = (taskRepository as TaskRepositoryImpl).remoteDataSource
                val inputDescription = remoteDataSource.createInputDescription(url, InputDescription.Type.Url)
                    ?: throw URLException.InvalidURLException()
                // With a default separation the URL is submitted at once; otherwise the track
                // selection opens.
                if (state.value.hasDefaultSeparation) {
                    // Read again rather than cached; a null value is passed on as is.
                    val separationType = defaultSeparationOptionInteractor.getDefaultSeparationOptionAsFlow()?.firstOrNull()
                    // playlistId takes the constructor url, not the processed argument.
                    submitTaskInteractor(
                        TaskSubmissionDetails(
                            inputDescription = inputDescription,
                            taskSeparationType = separationType,
                            playlistId = this@ImportURLViewModel.url,
                            isUsingDefaultSeparation = true,
                            uploadSource = uploadSource
                        )
                    )
                    // Set only after submission returns; a thrown exception becomes Failure
                    // instead.
                    updateStatus(SubmitSuccessState.INSTANCE)
                } else {
                    updateStatus(InputDescriptionSuccess(inputDescription))
                }
            } catch (exception: Exception) {
                updateStatus(Failure(exception))
            }
        }
    }

    private fun updateStatus(status: ImportURLStatus?) {
        // Retry until the state is replaced atomically
        while (true) {
            val currentState = state.value
            val newState = currentState.copy(status = status)
            // This uses the same retry as the flag setup, so a concurrent flag write is kept.
            if (state.compareAndSet(currentState, newState)) break
        }
    }
}
