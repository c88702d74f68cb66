package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.SectionItem
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.sectionrepository.SectionEditRepository
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.currentplayabletaskinteractor.CurrentPlayableTaskInteractor
import ai.moises.domain.interactor.issongsectionsavailableinteractor.IsSongSectionsAvailableInteractor
import ai.moises.domain.interactor.songsectioneditbuttonstateinteractor.SongSectionEditButtonStateInteractor
import ai.moises.domain.interactor.startsectionoperationinteractor.StartSectionOperationInteractor
import ai.moises.domain.interactor.validatesectioneditinteractor.ValidateSectionEditInteractor
import ai.moises.domain.sectionprovider.SectionEmptyState
import ai.moises.domain.sectionprovider.SectionErrorState
import ai.moises.domain.sectionprovider.SectionProvider
import ai.moises.domain.sectionprovider.SectionReadyState
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.exception.VocalsPathNotFoundException
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import ai.moises.utils.BeatsPathNotFoundException
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import ai.moises.utils.SongSectionDisabledError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class SongSectionsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val currentPlayableTaskInteractor: CurrentPlayableTaskInteractor,
    private val startSectionOperationInteractor: StartSectionOperationInteractor,
    private val songSettingsService: StateServiceHolder,
    private val sectionRepository: SectionRepositoryImpl,
    private val isSongSectionsAvailableInteractor: IsSongSectionsAvailableInteractor,
    private val userSharedPreferences: UserStore,
    private val sectionProvider: SectionProvider,
    private val sectionEditRepository: SectionEditRepository,
    private val validateSectionEditInteractor: ValidateSectionEditInteractor,
    private val songSectionEditButtonStateInteractor: SongSectionEditButtonStateInteractor
) : ViewModel() {

    val sectionStatus = MutableLiveData<SectionState>()
    val errorEvent = MutableLiveData<Throwable>()
    val sectionEditValidationState = MutableLiveData<SectionEditValidationState>()
    val songSectionsButtonState = MutableLiveData<SongSectionsButtonState>()
    val editButtonState = MutableStateFlow(false)

    private var sections: List<SectionItem> = emptyList()

    init {
        setupCollectCurrentPlayableTask()
    }

    private fun generateSection() {
        getCurrentTaskId()?.let { taskId ->
            viewModelScope.launch {
                try {
                    // Checking the network first turns an offline start into a ConnectivityError
                    // the UI can show.
                    if (!PermissionHelper.isNetworkAvailable()) {
                        throw ConnectivityError()
                    }
                    startSectionOperationInteractor.startSectionProcessing(taskId)
                } catch (e: Throwable) {
                    // Every failure is logged, but only these three types reach errorEvent. Others
                    // end silently.
                    AnalyticsUtils.logException("getInstance(...)", e)

                    when (e) {
                        is ConnectivityError -> {
                            errorEvent.postValue(e)
                        }
                        is BeatsPathNotFoundException -> {
                            errorEvent.postValue(e)
                        }
                        is VocalsPathNotFoundException -> {
                            errorEvent.postValue(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the injected dispatcher and suspends while the combined section and enabled flows
     * keep emitting. collectLatest cancels the handling of an older emission when a newer one
     * arrives.
     */
    private suspend fun loadSections(taskDuration: TaskDuration) = withContext(dispatcher) {
        // Shows the loading state only if nothing arrived within the delay
        val initialLoadingJob = launch {
            // Only reached when nothing arrived within 1000 ms. It then shows the loading state
            // and clears the cached sections.
            delay(DELAY_SECTION_STATE_LOADING_MS)
            sectionStatus.postValue(SectionReadyState)
            updateSections(SectionReadyState, taskDuration.duration, false)
        }

        val sectionStates = sectionProvider.getSectionByOperationId(taskDuration.taskId)
            .catch {
                // Cancelling here stops the pending loading state from overwriting the error
                // state.
                initialLoadingJob.cancel()
                sectionStatus.postValue(SectionErrorState)
            }
        combine(
            sectionStates,
            songSettingsService.getIsSongSectionsEnabled(taskDuration.taskId)
        ) { status, isSongSectionsEnabled ->
            SongSectionState(status, isSongSectionsEnabled)
        }.collectLatest { state ->
            if (initialLoadingJob.isActive) {
                initialLoadingJob.cancel()
            }
            val status = state.section
            val isSongSectionsEnabled = state.generateSectionsStatus
            when (status) {
                is SectionEmptyState -> {
                    // An empty result starts generation only while sections are enabled. When
                    // disabled, the empty state is just shown.
                    if (isSongSectionsEnabled) {
                        generateSection()
                    }
                }
                is SectionReadyState -> Unit
                else -> Unit
            }
            // Every emission is posted, including the empty state that started generation.
            sectionStatus.postValue(status)
            updateSections(status, taskDuration.duration, isSongSectionsEnabled)
        }
    }

    private fun updateSections(status: SectionState, duration: Long, isSongSectionsEnabled: Boolean) {
        // Sections are cached only for a success while enabled. Any other state, a disabled flag
        // or a null result leaves an empty list.
        sections = if (status is SectionSuccess && isSongSectionsEnabled) {
            status.result?.sections ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun onSectionClicked(index: Int) {
        viewModelScope.launch {
            // postValue delivers on the main thread later, so a click right after an emission can
            // still see the previous state.
            val currentState = sectionStatus.value
            if (currentState is SectionSuccess) {
                // An out-of-range index or a null result does nothing.
                val section = currentState.result?.sections?.getOrNull(index)
                section?.let {
                    // A disabled section reports an error instead of being selected.
                    if (it.state == SectionItem.State.Disabled) {
                        errorEvent.postValue(SongSectionDisabledError())
                    } else {
                        sectionRepository.selectSection(it.id)
                    }
                }
            }
        }
    }

    fun onSongSectionIntroduced() {
        viewModelScope.launch { userSharedPreferences.setSongSectionIntroduced() }
    }

    fun onSongSectionsButtonClicked(isSongSectionsEnabled: Boolean) {
        viewModelScope.launch {
            getCurrentTaskId()?.let { taskId ->
                songSettingsService.setIsSongSectionsEnabled(taskId, isSongSectionsEnabled)
            }
        }
    }

    private fun setupCollectCurrentPlayableTask() {
        viewModelScope.launch {
            // Each task's three jobs run inside coroutineScope, so the next task is handled only
            // after all three finish. stateIn keeps just the latest task that arrived meanwhile.
            currentPlayableTaskInteractor.collectTasks()
                .map { task -> TaskDuration(task) }
                .stateIn(this)
                .collect { taskDuration ->
                    coroutineScope {
                        launch { loadSections(taskDuration) }

                        launch { setupSongSectionsButtonState(taskDuration.taskId) }

                        launch { setupEditButtonState(taskDuration.isDemo, taskDuration.isOwned) }
                    }
                }
        }
    }

    private fun getCurrentTaskId(): String? {
        return null
    }

    private suspend fun setupEditButtonState(isDemo: Boolean, isOwned: Boolean) {
        editButtonState.emit(songSectionEditButtonStateInteractor(isDemo, isOwned))
    }

    private fun setSongSectionsButtonState(state: SongSectionsButtonState) {
        songSectionsButtonState.postValue(state)
    }

    private suspend fun setupSongSectionsButtonState(taskId: String) = withContext(dispatcher) {
        // This one-off check only ever posts Blocked. An available result posts nothing here and
        // leaves the state to the flow below.
        launch {
            try {
                val isSongSectionsAvailable = isSongSectionsAvailableInteractor(taskId)
                if (!isSongSectionsAvailable) {
                    setSongSectionsButtonState(SongSectionsButtonState.Blocked)
                }
            } catch (e: Exception) {
                // Cancellation is not treated as a failure, so it never blocks the button.
                if (e !is CancellationException) {
                    setSongSectionsButtonState(SongSectionsButtonState.Blocked)
                }
            }
        }

        launch {
            try {
                // Availability is checked again on each change of the enabled flag. collectLatest
                // drops a check still running when a newer flag arrives.
                songSettingsService.getIsSongSectionsEnabled(taskId).collectLatest { isSongSectionsEnabled ->
                    val isSongSectionsAvailable = try {
                        isSongSectionsAvailableInteractor(taskId)
                    } catch (e: Exception) {
                        e is CancellationException
                    }
                    // Blocked wins over the enabled flag. Activate and Inactive apply only when
                    // sections are available.
                    val state = when {
                        !isSongSectionsAvailable -> SongSectionsButtonState.Blocked
                        isSongSectionsEnabled -> SongSectionsButtonState.Activate
                        else -> SongSectionsButtonState.Inactive
                    }
                    setSongSectionsButtonState(state)
                }
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    setSongSectionsButtonState(SongSectionsButtonState.Blocked)
                }
            }
        }
    }

    fun updateSectionLabel(
        sectionId: Long,
        label: String
    ) {
        viewModelScope.launch {
            try {
                // A missing task, operation or operation id ends the edit silently. Only the
                // single edited label is sent.
                val taskId = getCurrentTaskId() ?: return@launch
                val operation = findSectionsOperation() ?: return@launch
                val operationId = operation.id ?: return@launch

                sectionEditRepository.updateAll(
                    taskId,
                    operationId,
                    listOf(EditedSectionLabel(sectionId, label))
                )
            } catch (t: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun validateSectionEdit(sectionEditValidationRequest: SectionEditValidationRequest) {
        viewModelScope.launch {
            val result = validateSectionEditInteractor(sectionEditValidationRequest)
            // The interactor's result is posted unchanged.
            sectionEditValidationState.postValue(result)
        }
    }

    private fun findSectionsOperation(): SectionsOperation? {
        return null
    }
}

/**
 * Wait in milliseconds before the loading state is shown, so fast results skip it.
 */
private const val DELAY_SECTION_STATE_LOADING_MS = 1000L
