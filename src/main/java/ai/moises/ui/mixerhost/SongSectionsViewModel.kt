/*
 * Drives song sections for the current playable task: it loads the sections, keeps the sections
 * toggle and the edit button states, and passes user actions on to the repositories and
 * interactors. The current playable task interactor's flow starts three coroutines per task:
 * section loading, toggle state and edit button state. They are cancelled and started again when
 * the task changes. Loading combines the section provider's states with the per-task enabled flag
 * in the song settings service. It starts section processing when the provider reports empty and
 * the flag is on. Results reach the view through LiveData and one StateFlow, and failures go out
 * on errorEvent.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.common.mixersongsections.data.Section
import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.FeatureAccess
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.SectionItem
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.GetSectionStatusInteractor
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor.GetSongSectionEditButtonStateInteractor
import ai.moises.domain.interactor.issongsectionsavailableinteractor.GetIsSongSectionsAvailableInteractorImpl
import ai.moises.domain.interactor.startsectionoperationinteractor.StartSectionOperationInteractorImpl
import ai.moises.domain.interactor.validatesectioneditinteractor.ValidateSectionEditInteractorImpl
import ai.moises.domain.sectionprovider.SectionEmptyState
import ai.moises.domain.sectionprovider.SectionErrorState
import ai.moises.domain.sectionprovider.SectionReadyState
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.exception.VocalsPathNotFoundException
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import ai.moises.utils.BeatsPathNotFoundException
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import ai.moises.utils.SongSectionDisabledError
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatcher runs section loading and toggle-state work. sectionRepository and
 * songSectionRepository are separate parameters of the same type: the first is used for selecting
 * a section, the second for label edits.
 */
class SongSectionsViewModel internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val getSongSectionEditButtonStateInteractor: GetSongSectionEditButtonStateInteractor,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val startSectionOperationInteractor: StartSectionOperationInteractorImpl,
    featuresConfigRepository: FeatureConfigSource,
    val songSettingsService: StateServiceHolder,
    private val sectionRepository: SectionRepositoryImpl,
    private val getIsSongSectionsAvailableInteractor: GetIsSongSectionsAvailableInteractorImpl,
    private val userSharedPreferences: UserStore,
    private val getSectionStatusInteractor: GetSectionStatusInteractor,
    private val songSectionRepository: SectionRepositoryImpl,
    private val validateSectionEditInteractor: ValidateSectionEditInteractorImpl,
) : ViewModel() {

    /**
     * Posted by loadSections and by its delayed loading job; onSectionClicked reads its current
     * value to find the clicked section.
     */
    val sectionStatus = MutableLiveData<SectionState>()
    /**
     * Carries ConnectivityError, the beats and vocals path exceptions from generateSection,
     * SongSectionDisabledError from a click, and any non-cancellation failure of a label update.
     */
    val errorEvent = MutableLiveData<Throwable>()
    val sectionEditValidationState = MutableLiveData<SectionEditValidationState>()

    /** Whether the sections are being edited: no line of the code sets it, so it stays false. */
    val sectionEditState = MutableLiveData(false)
    /**
     * Returns the same object as buttonState; the getter runs on access, so the later declaration
     * of buttonState is already set by then.
     */
    val songSectionsButtonState get() = buttonState

    /**
     * Replaced on every updateSections call; it holds items only for a SectionSuccess while the
     * enabled flag is true.
     */
    var sections: List<SectionItem> = emptyList()

    /**
     * Starts as Inactive and is posted only by setupSongSectionsButtonState, once per task.
     */
    val buttonState = MutableLiveData(SongSectionsButtonState.Inactive)
    val sectionsState = MutableLiveData<List<Section>>()

    val lyricsState = MutableLiveData<LyricsButtonState>()
    val chordsState = MutableLiveData<MixerButtonState>()
    val sectionsButtonState = MutableLiveData<MixerButtonState>()

    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Starts with the sections icon and default flags; setButtonState changes only activated and
     * isBlocked through copy, so the icon is kept.
     */
    private val editButtonStateFlow =
        MutableStateFlow(
            ToggleButtonUiState(
                iconId = R.drawable.ic_sections
            )
        )

    /**
     * Read-only views of the mutable holders above, so observers see the same values without being
     * able to post.
     */
    val buttonStateLiveData: LiveData<SongSectionsButtonState> = buttonState
    val sectionsStateLiveData: LiveData<List<Section>> = sectionsState
    val lyricsStateLiveData: LiveData<LyricsButtonState> = lyricsState
    val chordsStateLiveData: LiveData<MixerButtonState> = chordsState
    val sectionsButtonStateLiveData: LiveData<MixerButtonState> = sectionsButtonState
    val editButtonState: StateFlow<ToggleButtonUiState> = editButtonStateFlow

    /**
     * The feature config is read once at construction. When it is off, no task is collected, so
     * the button states keep their initial values and sectionStatus and sectionsState are never
     * posted.
     */
    init {
        val isSectionsAvailable = featuresConfigRepository.getFeatureConfig(
            featureConfigKey = AppFeatureConfig.SongSections.key,
            defaultValue = AppFeatureConfig.SongSections.value
        )
        if (isSectionsAvailable) {
            setupCollectCurrentPlayableTask()
        }
    }


    /**
     * Does nothing when there is no current task. It checks the network before asking the
     * interactor to start processing. Only the three listed exception types reach errorEvent; any
     * other throwable is only logged.
     */
    private fun generateSection() {
        getCurrentTaskId()?.let { taskId ->
            viewModelScope.launch {
                try {
                    if (!PermissionHelper.isNetworkAvailable()) {
                        throw ConnectivityError()
                    }
                    startSectionOperationInteractor.startSectionProcessing(taskId)
                } catch (e: Throwable) {
                    AnalyticsUtils.logThrowable("getInstance(...)", e)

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
     * Never returns on its own while the combined flow is collecting, so it runs until the task's
     * scope is cancelled. For example, if the provider emits within 1000 ms, the loading job is
     * cancelled and the ready state is never posted.
     */
    private suspend fun loadSections(taskDuration: TaskDuration) = withContext(dispatcher) {
        // Shows the loading state only if nothing arrived within the delay
        val initialLoadingJob = launch {
            delay(DELAY_SECTION_STATE_LOADING_MS)
            sectionStatus.postValue(SectionReadyState.INSTANCE)
            updateSections(SectionReadyState.INSTANCE, taskDuration.duration, false)
        }

        // The section provider's own states: the enabled flag is combined once, below.
        val sectionStates = flow { emitAll(getSectionStatusInteractor.songSectionsStatusProviderFactory.createSectionProvider().getSectionStatus(taskDuration.taskId)) }
            .catch {
                // After a provider failure the flow completes, so combine ends and no further
                // states for this task are posted.
                initialLoadingJob.cancel()
                sectionStatus.postValue(SectionErrorState.INSTANCE)
            }
        combine(
            sectionStates,
            // The store re-emits the flag on a change of any of its keys (the mixer notes the sections as the last
            // limited feature used): only a change of the flag is a new state, or an empty one would ask again.
            songSettingsService.observeSongSections(taskDuration.taskId).distinctUntilChanged()
        ) { status, isSongSectionsEnabled ->
            SongSectionState(status, isSongSectionsEnabled == true)
        }.collectLatest { state ->
            if (initialLoadingJob.isActive) {
                initialLoadingJob.cancel()
            }
            val status = state.status
            val isSongSectionsEnabled = state.isEnabled
            when (status) {
                is SectionEmptyState -> {
                    if (isSongSectionsEnabled) {
                        generateSection()
                    }
                }
                is SectionReadyState -> Unit
                else -> Unit
            }
            sectionStatus.postValue(status)
            updateSections(status, taskDuration.duration, isSongSectionsEnabled)
        }
    }

    private fun updateSections(status: SectionState, duration: Long, isSongSectionsEnabled: Boolean) {
        // For example, a SectionSuccess with the flag false still posts an empty list, so the view
        // hides the sections while the status stays a success.
        sections = if (status is SectionSuccess && isSongSectionsEnabled) {
            status.result?.sections ?: emptyList()
        } else {
            emptyList()
        }
        // The sections view shows the cached sections as list entries.
        sectionsState.postValue(sections.map(SectionItemToListEntry))
    }

    /**
     * An index outside the current success result, a null result, or any status other than
     * SectionSuccess does nothing. A disabled section is reported instead of selected.
     */
    fun onSectionClicked(index: Int) {
        viewModelScope.launch {
            val currentState = sectionStatus.value
            if (currentState is SectionSuccess) {
                val section = currentState.result?.sections?.getOrNull(index)
                section?.let {
                    if (it.state == SectionItem.State.Disabled) {
                        errorEvent.postValue(SongSectionDisabledError())
                    } else {
                        sectionRepository.selectSection(it.id)
                    }
                }
            }
        }
    }

    /**
     * Requires the injected store to be the UserSharedPreferencesImpl class, because the update
     * method is called through that cast.
     */
    fun onSongSectionIntroduced() {
        viewModelScope.launch { (userSharedPreferences as UserSharedPreferencesImpl).updateWasSongSectionsIntroduced() }
    }

    /**
     * Only writes the per-task flag; loadSections and the toggle-state coroutine both observe that
     * flag, so the new value reaches the view through them.
     */
    fun onSongSectionsButtonClicked(isSongSectionsEnabled: Boolean) {
        viewModelScope.launch {
            getCurrentTaskId()?.let { taskId ->
                songSettingsService.setIsSongSectionsEnabled(taskId, isSongSectionsEnabled)
            }
        }
    }

    private fun setupCollectCurrentPlayableTask() {
        viewModelScope.launch {
            // Each task's three jobs run inside coroutineScope; collectLatest cancels them when the
            // next task arrives. stateIn keeps just the latest task.
            getCurrentPlayableTaskInteractor().filterNotNull()
                .map { task -> TaskDuration(task.taskId, task.isDemo, task.isOwner, task.duration) }
                .stateIn(this)
                .collectLatest { taskDuration ->
                    coroutineScope {
                        // Each launch runs until cancelled, so this coroutineScope returns only
                        // when collectLatest cancels it for the next task.
                        launch { loadSections(taskDuration) }

                        launch { setupSongSectionsButtonState(taskDuration.taskId) }

                        launch { setupEditButtonState(taskDuration.isDemo, taskDuration.isOwner) }
                    }
                }
        }
    }


    /**
     * Null when there is no current task, no operations, or no SectionsOperation among them;
     * otherwise it returns the first one found.
     */
    private fun findSectionsOperation(): SectionsOperation? =
        getCurrentPlayableTaskInteractor()
            .value
            ?.operations
            ?.filterIsInstance<SectionsOperation>()
            ?.firstOrNull()

    /**
     * Available maps to Activate and every other access value to Inactive, so this path never
     * produces Blocked and isBlocked stays false.
     */
    private suspend fun setupEditButtonState(
        isDemo: Boolean,
        isOwner: Boolean
    ) {
        getSongSectionEditButtonStateInteractor(
            isDemo,
            isOwner
        ).collect { isActive ->
            setButtonState(
                if (isActive == FeatureAccess.Available) {
                    SongSectionsButtonState.Activate
                } else {
                    SongSectionsButtonState.Inactive
                }
            )
        }
    }

    private fun setButtonState(state: SongSectionsButtonState) {
        // Only the edit button follows this state; the sections toggle (buttonState) follows
        // setupSongSectionsButtonState.
        editButtonStateFlow.update {
            // Inactive gives activated = false and isBlocked = false; only
            // Activate and Blocked set a flag.
            it.copy(
                activated = state == SongSectionsButtonState.Activate,
                isBlocked = state == SongSectionsButtonState.Blocked,
            )
        }
    }

    /**
     * Only the private scope is cancelled here; coroutines in viewModelScope are ended by the
     * ViewModel itself.
     */
    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Null while the interactor has no current task, which makes the actions that need a task
     * return without effect.
     */
    fun getCurrentTaskId() = getCurrentPlayableTaskInteractor().value?.taskId

    private fun setSongSectionsButtonState(state: SongSectionsButtonState) {
        buttonState.postValue(state)
    }

    /**
     * Both children run under withContext, which waits for them. The first child posts only
     * Blocked, and only when sections are unavailable or the check fails. The second child keeps
     * following the flag.
     */
    private suspend fun setupSongSectionsButtonState(taskId: String) = withContext(dispatcher) {
        launch {
            try {
                val isSongSectionsAvailable = getIsSongSectionsAvailableInteractor(taskId)
                if (!isSongSectionsAvailable) {
                    setSongSectionsButtonState(SongSectionsButtonState.Blocked)
                }
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    setSongSectionsButtonState(SongSectionsButtonState.Blocked)
                }
            }
        }

        launch {
            try {
                songSettingsService.observeSongSections(taskId).collectLatest { isSongSectionsEnabled ->
                    val isSongSectionsAvailable = try {
                        getIsSongSectionsAvailableInteractor(taskId)
                    } catch (e: Exception) {
                        e is CancellationException
                    }
                    // For example, available with a null flag gives Inactive, and unavailable
                    // gives Blocked whatever the flag is.
                    val state = when {
                        !isSongSectionsAvailable -> SongSectionsButtonState.Blocked
                        isSongSectionsEnabled == true -> SongSectionsButtonState.Activate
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

    /**
     * Returns silently without a task, without a SectionsOperation, or when that operation has no
     * id. Otherwise it sends one edited label to the repository.
     */
    fun updateSectionLabel(
        sectionId: Long,
        label: String
    ) {
        viewModelScope.launch {
            try {
                val taskId = getCurrentTaskId() ?: return@launch
                val operation = findSectionsOperation() ?: return@launch
                val operationId = operation.id ?: return@launch

                songSectionRepository.updateAll(
                    taskId,
                    operationId,
                    listOf(EditedSectionLabel(sectionId, label))
                )
            } catch (t: Throwable) {
                // Cancellation is passed on; other failures are reported through errorEvent
                if (t is CancellationException) throw t
                errorEvent.postValue(t)
            }
        }
    }

    /**
     * The interactor's result is posted as it is, and the view clears it afterwards through
     * onSectionEditValidationHandled.
     */
    fun validateSectionEdit(sectionEditValidationRequest: SectionEditValidationRequest) {
        viewModelScope.launch {
            val result = validateSectionEditInteractor.invoke(sectionEditValidationRequest)
            sectionEditValidationState.postValue(result)
        }
    }

    fun onSectionEditValidationHandled() {
        // Consumed once handled, so that a recreated view's observer does not open it again.
        if (sectionEditValidationState.value != null) sectionEditValidationState.value = null
    }
}

/**
 * Wait before posting SectionReadyState as a loading state when the provider has not emitted yet.
 */
private const val DELAY_SECTION_STATE_LOADING_MS = 1000L
