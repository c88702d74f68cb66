/*
 * Backs the song settings screen with observable state. The init block starts one coroutine per
 * source in viewModelScope, several of them on the injected dispatcher. Each coroutine copies an
 * interactor's or repository's flow into a LiveData or StateFlow, either directly or through
 * SongSettingsCollector, whose position picks the target field. The fragment reads the exposed
 * aliases and calls back for badge marking, section-edit validation and the play-on-repeat switch.
 * Some setups read the current task only once, at construction.
 */
package ai.moises.ui.songsettings

import ai.moises.data.repository.playersettings.PlayerSettingsType
import ai.moises.data.FeatureAccess
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.interactor.getisdefaultchordnotationinteractor.GetIsDefaultChordNotationInteractor
import ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl.GetShouldBlockExportForUserInteractorImpl
import ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor.GetSongSectionEditButtonStateInteractor
import ai.moises.domain.interactor.getupgradeseparationenabledinteractor.GetUpgradeSeparationEnabledInteractorImpl
import ai.moises.domain.interactor.markchordsbadgeasopenedinteractor.MarkChordsBadgeAsOpenedInteractor
import ai.moises.domain.interactor.shouldshowchordsbadgeinteractor.ShouldShowChordsBadgeInteractor
import ai.moises.domain.interactor.syncsectionsinteractor.SyncSectionsInteractorImpl
import ai.moises.domain.interactor.validatesectioneditinteractor.ValidateSectionEditInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.playlist.invitemembers.TransformFlow
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ai.moises.domain.interactor.getcapovalueinteractor.GetCapoValueInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import kotlinx.coroutines.launch
import resources.ResourceProvider
import app.state.MultiStateHolder

class SongSettingsViewModel internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val playerSettingsRepository: PlayerSettingsMarker,
    private val userRepository: UserMarker,
    internal val mixerRepository: MixerRepositoryCallbacks,
    val featureConfigRepository: FeatureConfigSource,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getShouldBlockExportForUserInteractor: GetShouldBlockExportForUserInteractorImpl,
    private val getSongSectionEditButtonStateInteractor: GetSongSectionEditButtonStateInteractor,
    private val getUpgradeSeparationEnabledInteractor: GetUpgradeSeparationEnabledInteractorImpl,
    private val validateSectionEditInteractor: ValidateSectionEditInteractorImpl,
    private val songSettingsService: StateServiceHolder,
    private val sectionRepository: SectionRepositoryImpl,
    private val sectionStatusProviderFactory: MultiStateHolder,
    private val syncSectionsInteractor: SyncSectionsInteractorImpl,
    getCapoValueInteractor: GetCapoValueInteractor,
    private val shouldShowChordsBadgeInteractor: ShouldShowChordsBadgeInteractor,
    private val markChordsBadgeAsOpenedInteractor: MarkChordsBadgeAsOpenedInteractor,
    private val getIsDefaultChordNotationInteractor: GetIsDefaultChordNotationInteractor,
    internal val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Set by SongSettingsCollector position 1 on each task emission and read by the export click;
     * it stays null until the first emission.
     */
    var currentPlayableTask: PlayableTask? = null

    private val exportButtonState = MediatorLiveData<Any?>()
    private val resetButtonState = MediatorLiveData<Any?>()
    private val optionState = MediatorLiveData<OptionState>()

    private val countInButtonState = MediatorLiveData<Any?>()

    /**
     * Public so that SongSettingsCollector position 2 can write it; it holds FeatureAccess values
     * typed as Any?.
     */
    val sectionSyncState = MediatorLiveData<Any?>()
    private val chordNotationState = MediatorLiveData<Any?>()

    /**
     * Starts true so separation shows before the interactor reports; position 3 then posts whether
     * access is anything but UNAVAILABLE.
     */
    val separationEnabledState = MediatorLiveData(true)
    /**
     * Holds the section repository's state, written by collector position 0 and starting at
     * FeatureAccess.Default.
     */
    val mixerState = MediatorLiveData<Any?>(FeatureAccess.Default)
    private val defaultMixerState = MediatorLiveData<Any?>(FeatureAccess.Default)

    /**
     * Export stays unblocked until the block-export interactor emits true through collector
     * position 4.
     */
    val blockExportState = MutableStateFlow(false)
    private val chordsBadgeVisible = MediatorLiveData<Any?>()
    /**
     * Collector position 1 updates this only for non-null tasks, so a null task keeps the last
     * value.
     */
    val isBrandedTask = MediatorLiveData(false)

    // Section id of the current task, mapped by SectionIdFlowMapper
    private val sectionEditButtonsFlow = TransformFlow(getCurrentPlayableTaskInteractor(), this, 2)

    /**
     * These aliases are the same objects as the backing fields, so anything holding them can also
     * write to them.
     */
    val countInStateLive = countInButtonState
    val sectionSyncStateLive = sectionSyncState
    val chordNotationStateLive = chordNotationState
    val chordsBadgeVisibleLive = chordsBadgeVisible
    val brandedTaskLive = isBrandedTask
    val blockExportLive = blockExportState
    val separationEnabledLive = separationEnabledState
    val mixerStateLive = mixerState
    val resetStateLive = resetButtonState

    /** The play-on-repeat switch's state: the song's stored replay setting. */
    val playOnRepeatStateLive = liveData(dispatcher) {
        // Returns without emitting when no task or user is available, which leaves the LiveData
        // without a value; when both exist, it reads the merged settings once.
        val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return@liveData
        val userId = userRepository.getCurrentUserId() ?: return@liveData
        emit(playerSettingsRepository.getMergedPlayerSettings(userId, taskId).isReplayEnabled)
    }

    val optionStateLive = optionState

    /**
     * Blocked for demo tasks and Active otherwise, including when there is no task, since
     * null?.isDemo == true is false.
     */
    enum class OptionState {
        Blocked,
        Active
    }

    /**
     * Each setup launches its own coroutine, so a collector that suspends forever does not hold up
     * the setups after it.
     */
    init {
        setupPlayerSettings()
        setupCurrentPlayableTaskListener()
        setupShouldBlockExportListener()
        setIsShouldShowSeparationButton()
        setIsShouldShowChordsButton()

        // Recomputes the option state each time the current task changes.
        viewModelScope.launch {
            getCurrentPlayableTaskInteractor().collect { task ->
                optionState.postValue(
                    if (task?.isDemo == true) OptionState.Blocked else OptionState.Active
                )
            }
        }

        setupSectionSync()
        setupSectionsEditButtonState()
        setupSectionButtonState()
        setupShouldShowChordsBadgeObserver()
    }

    /** The reset button's enabled state as the fragment reads it: what setupPlayerSettings posts. */
    fun checkResetButtonState(): Flow<Boolean> = resetButtonState.asFlow().map { it == true }

    fun markChordsSettingsWasOpened() {
        viewModelScope.launch {
            // The launched job is not returned, so callers cannot wait for the badge to be stored;
            // clearing the ViewModel cancels it.
            markChordsBadgeAsOpenedInteractor()
        }
    }

    fun validateSectionEdit(sectionEditValidationRequest: SectionEditValidationRequest) {
        viewModelScope.launch {
            // Runs in viewModelScope, so a validation still running when the ViewModel is cleared
            // is cancelled.
            validateSectionEditInteractor.invoke(sectionEditValidationRequest)
        }
    }

    private fun setupPlayerSettings() {
        viewModelScope.launch(dispatcher) {
            // Example: mixer changed and notation at its default gives isDefault false, so true is
            // posted and reset is enabled.
            isDefaultMixerStateOrChordNotationFlow().collect { isDefault ->
                resetButtonState.postValue(!isDefault)
            }
        }
    }

    private fun setupCurrentPlayableTaskListener() {
        viewModelScope.launch {
            // Position 1 stores each task in currentPlayableTask and updates isBrandedTask.
            getCurrentPlayableTaskInteractor().collect(SongSettingsCollector(this@SongSettingsViewModel, 1))
        }
    }

    private fun setupShouldBlockExportListener() {
        viewModelScope.launch {
            // Reads the task once at construction: with no task nothing is collected, and later
            // task changes do not restart the block-export flow.
            getCurrentPlayableTaskInteractor().value?.let { getShouldBlockExportForUserInteractor(it) }?.collect(SongSettingsCollector(this@SongSettingsViewModel, 4))
        }
    }

    private fun setIsShouldShowSeparationButton() {
        viewModelScope.launch {
            // Position 3 maps the access to a Boolean and posts it to separationEnabledState.
            getUpgradeSeparationEnabledInteractor.invoke().collect(SongSettingsCollector(this@SongSettingsViewModel, 3))
        }
    }

    private fun setIsShouldShowChordsButton() {
        viewModelScope.launch {
            // Holds whether the chord notation is the default; the same interactor also feeds the
            // reset state.
            getIsDefaultChordNotationInteractor().collect { isDefaultChordNotation ->
                chordNotationState.postValue(isDefaultChordNotation)
            }
        }
    }

    private fun setupSectionSync() {
        viewModelScope.launch {
            sectionEditButtonsFlow.collect { sectionId ->
                if (sectionId is String) {
                    getCurrentPlayableTaskInteractor().value?.let { syncSectionsInteractor(it) }
                }
            }
        }
    }

    /** The play-on-repeat switch: stores it as the task's local replay setting. */
    fun setIsPlayOnRepeatEnabled(isEnabled: Boolean) = viewModelScope.launch(dispatcher) {
        // Returns quietly when no task or user exists, so the switch change is not stored.
        val taskId = getCurrentPlayableTaskInteractor().value?.taskId ?: return@launch
        val userId = userRepository.getCurrentUserId() ?: return@launch
        val settings = playerSettingsRepository.getMergedPlayerSettings(userId, taskId)
        // Copies the merged settings and changes only the replay flag, so the other settings carry
        // over into the LOCAL save.
        playerSettingsRepository.savePlayerSettings(taskId, settings.copy(isReplayEnabled = isEnabled), PlayerSettingsType.LOCAL)
    }

    private fun setupSectionsEditButtonState() {
        viewModelScope.launch(dispatcher) {
            // Like the block-export setup, this uses the task present at construction and passes
            // its demo and owner flags as fixed values.
            getCurrentPlayableTaskInteractor().value?.let { getSongSectionEditButtonStateInteractor(it.isDemo, it.isOwner) }?.collect(SongSettingsCollector(this@SongSettingsViewModel, 2))
        }
    }

    private fun setupSectionButtonState() {
        viewModelScope.launch(dispatcher) {
            // Section state goes to mixerState through position 0.
            sectionRepository.getSectionState().collect(SongSettingsCollector(this@SongSettingsViewModel, 0))
        }
    }

    private fun setupShouldShowChordsBadgeObserver() {
        viewModelScope.launch(dispatcher) {
            // postValue lets this run on the injected dispatcher, and the badge value is delivered
            // on the main thread later.
            shouldShowChordsBadgeInteractor().collect { shouldShow ->
                chordsBadgeVisible.postValue(shouldShow)
            }
        }
    }

    // Combines the mixer default state with the default chord notation state
    private suspend fun isDefaultMixerStateOrChordNotationFlow(): Flow<Boolean> {
        // A null flow becomes emptyFlow, and combine then completes without emitting, so the reset
        // state is never posted in that case.
        val isMixerStateChangedFlow: Flow<Boolean> = mixerRepository.isDifferentFromDefault() ?: emptyFlow()
        // Both inputs must emit at least once before combine produces a value.
        val isDefaultChordNotationFlow: Flow<Boolean> = getIsDefaultChordNotationInteractor()
        // True while both are at their defaults; the reset state is posted as its negation, so
        // reset is on once either differs.
        return combine(
            isMixerStateChangedFlow,
            isDefaultChordNotationFlow
        ) { isMixerStateChanged, isDefaultChordNotation ->
            !isMixerStateChanged && isDefaultChordNotation
        }
    }
}
