/*
 * Holds the state of the mixer host screen: it binds the mixer to an activity, loads a song into
 * it, and exposes the song's buttons, footer, lyrics, grid, count-in, upgrade and paywall state to
 * the fragment as LiveData and StateFlow. setup prepares the mixer, points the queue operator at
 * this screen's play queue and calls setAndPrepareMixer, whose setSong starts the per-song
 * collectors of prepareSongData and the player preparation; updateCurrentTask swaps songs when the
 * queue moves. Per-song collectors run in onTaskFocusScope, whose children are cancelled on every
 * song change and in onCleared, while the screen-wide ones started in init live in viewModelScope.
 * currentMixerTask keeps the same task from being loaded twice, and isTrackingEnabled ties each
 * finishTracking call to one setSong. Fragment clicks either set a state or raise a one-shot event
 * LiveData.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.R
import ai.moises.analytics.ABTestChangeSeparationButtonEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.data.DownloadPhase
import ai.moises.data.DownloadState
import ai.moises.data.FeatureAccess
import ai.moises.data.dao.ResourceHolder
import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.TrackType
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.playersettings.PlayerSettingsType
import ai.moises.data.repository.playersettings.UserPlayerSettingsRepository
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.datastore.MixerFeatureButtonsDataStore
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import ai.moises.domain.interactor.finishtrackinginteractor.FinishTrackingInteractorImpl
import ai.moises.domain.interactor.getchordsbuttonstateinteractor.GetChordsButtonStateInteractorImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.getfeatureannouncementinteractor.GetFeatureAnnouncementTooltipInteractor
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import ai.moises.domain.interactor.getgridstateinteractor.GetGridStateInteractor
import ai.moises.domain.interactor.getmetronomebuttonstateinteractor.MetronomeButtonStateInteractor
import ai.moises.domain.interactor.getneedtoshowinstructionsinteractor.GetNeedToShowInstructionsInteractor
import ai.moises.domain.interactor.getoperationstateinteractor.GetOperationStateInteractorImpl
import ai.moises.domain.interactor.getpitchbuttonstateinteractor.GetPitchButtonStateInteractorImpl
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.interactor.getshouldshowlyricslinteractor.GetShouldShowLyricsInteractor
import ai.moises.domain.interactor.getshouldshowuploadbannerinteractor.GetShouldShowUploadBannerInteractorImpl
import ai.moises.domain.interactor.gettaskmetronomestatusinteractor.GetTaskMetronomeStatusInteractorImpl
import ai.moises.domain.interactor.getupgradeseparationenabledinteractor.GetUpgradeSeparationEnabledInteractorImpl
import ai.moises.domain.interactor.shouldshowchordsbadgeinteractor.ShouldShowChordsBadgeInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.startlyricsoperationinteractor.StartLyricsOperationInteractorImpl
import ai.moises.domain.interactor.starttaskadaptifneededinteractor.StartTaskAdaptIfNeededInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.domain.interactor.syncsectionsinteractor.SyncSectionsInteractorImpl
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.model.FeatureStatus
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.playabletaskprocessor.UpdatePlayableTaskTypeProcessor
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.extension.cancelJob
import ai.moises.extension.launchJob
import ai.moises.extension.secondsToMillis
import ai.moises.player.countin.CountInListener
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.player.mixer.controltime.TimelinePosition
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.playqueue.DelegatingPlayQueue
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTracker
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTrackerImpl
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeDurationTracker
import ai.moises.ui.common.LockedSectionState
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import ai.moises.ui.mixerhost.footer.MixerFooterUIState
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep
import android.app.Activity
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import ai.moises.data.ApplyingSeparation
import ai.moises.data.ProcessingState
import ai.moises.ui.mixer.MixerFragment
import androidx.lifecycle.viewModelScope
import jalletec.MixerFeatureTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paywall.model.MixerState
import tracker.MixerTracker
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import trackinteraction.TrackInteractionTracker

/**
 * Several collaborators are declared by interface but cast to one concrete class where they are
 * used (mixerOperator to MoisesMixerOperator, userRepository to UserRepositoryImpl,
 * playerSettingsRepository to UserPlayerSettingsRepository, countInOperator to CountInOperatorImpl
 * and others), so any other implementation passed in fails with ClassCastException at its first
 * use.
 */
class MixerHostViewModel internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val mixerOperator: MixerOperator,
    internal val queueOperator: QueueOperatorImpl,
    internal val mixerRepository: MixerRepositoryImpl,
    private val playerSettingsRepository: PlayerSettingsMarker,
    private val userRepository: UserMarker,
    internal val taskRepository: TaskMarker,
    internal val trackRepository: TrackRepositoryImpl,
    internal val featureInteractionTracker: MixerFeatureTracker,
    internal val playbackControlsTracker: PlaybackControlsTracker,
    internal val trackInteractionTracker: TrackInteractionTracker,
    private val playerViewModeTracker: PlayerViewModeDurationTracker,
    private val mixerTracker: MixerTracker,
    private val finishTrackingInteractor: FinishTrackingInteractorImpl,
    private val onTaskFocusScope: CoroutineScope,
    private val onTaskFocusDispatcher: CoroutineDispatcher,
    internal val playQueue: DelegatingPlayQueue,
    currentPlayableTask: PlayableTask?,
    private val mixerSource: MixerSource,
    private val getPitchButtonStateInteractor: GetPitchButtonStateInteractorImpl,
    private val getMetronomeButtonStateInteractor: MetronomeButtonStateInteractor,
    private val getChordsButtonStateInteractor: GetChordsButtonStateInteractorImpl,
    private val getTaskMetronomeStatusInteractor: GetTaskMetronomeStatusInteractorImpl,
    internal val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getUpgradabilityStateInteractor: GetOperationStateInteractorImpl,
    private val startWatchTaskInteractor: StartWatchTaskInteractorImpl,
    internal val songSettingsService: StateServiceHolder,
    private val lyricsStatusProviderFactory: ResourceHolder,
    private val initialMixerStateTracker: InitialMixerStateTracker,
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractorImpl,
    private val syncSectionsInteractor: SyncSectionsInteractorImpl,
    private val countInOperator: CountInListener,
    private val loopSectionOperator: LoopSectionOperatorImpl,
    internal val userSharedPreferences: UserStore,
    private val controlTime: ControlTimeImpl,
    private val startTaskAdaptIfNeededInteractor: StartTaskAdaptIfNeededInteractorImpl,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    private val playableTaskProcessor: ApplyChangeSeparateOperationProcessor,
    internal val paywallControls: LockedSectionState,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    private val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl,
    private val getGridStateInteractor: GetGridStateInteractor,
    internal val featuresConfigRepository: FeatureConfigSource,
    private val getShouldShowLyricsInteractor: GetShouldShowLyricsInteractor,
    private val startLyricsOperationInteractor: StartLyricsOperationInteractorImpl,
    private val mixerFeatureButtonsDataStore: MixerFeatureButtonsDataStore,
    private val getShouldShowUploadBannerInteractor: GetShouldShowUploadBannerInteractorImpl,
    private val getNeedToShowInstructionsInteractor: GetNeedToShowInstructionsInteractor,
    private val getFeatureAnnouncementTooltipInteractor: GetFeatureAnnouncementTooltipInteractor,
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val shouldShowChordsBadgeInteractor: ShouldShowChordsBadgeInteractor,
    private val getUpgradeSeparationEnabledInteractor: GetUpgradeSeparationEnabledInteractorImpl,
) : ViewModel() {

    // Read once at construction; init checks it to decide whether the change-separation A/B event
    // is sent.
    private val remoteConfigClient = RemoteConfigFlags.instance

    // Null until the first setSong; from then on it only moves from false to true, never back.
    private var isPremiumPlaybackAllowed: Boolean? = null

    /** Whether resuming is blocked: no line of the code sets a blocked state, so nothing is. */
    internal val isPlaybackBlocked: Boolean get() = false
    // Written by two collectors: the screen-wide one from init and the per-song one that also
    // refreshes the upgradability state.
    internal var currentUser: User? = null
    // Set by setSong and cleared by finishTracking, so each loaded song produces at most one
    // finish-tracking call.
    private var isTrackingEnabled = false
    // The task the mixer was last told to load; setAndPrepareMixer and updateCurrentTask compare
    // against it to skip reloading the same task, and releaseSong sets it back to null.
    private var currentMixerTask: PlayableTask? = null
    // Held for a setup step: none of the methods here assign it.
    private var setupJob: Job? = null
    private var playerJob: Job? = null
    // Starts from the constructor's task and is replaced by setSong; releaseSong leaves it as it
    // is, so finishTracking and the limited-feature calls still find the last song after a
    // release.
    internal var currentPlayableTask: PlayableTask? = currentPlayableTask

    private val _upgradabilityState = MutableLiveData<DownloadState>()
    private val _isLoading = MutableLiveData(false)
    // Seeded with the constructor's task, so tryOpenChordsMenu in init can read a task id before
    // setup runs.
    private val _currentTask = MutableLiveData(currentPlayableTask)
    private val _pitchButtonState = MutableLiveData<MixerButtonState?>()
    private val _mixerState = MutableLiveData<MixerState>()
    private val _isCountInEnabled = MutableLiveData(false)
    private val _metronomeButtonState = MutableLiveData<MixerButtonState?>()
    private val _chordsButtonState = MutableLiveData<MixerButtonState?>()
    private val _lyricsButtonState = MutableLiveData<Boolean>()
    private val _lastLimitedFeature = MutableLiveData<LimitedFeatures?>()
    // Shows the loading state until the per-song lyrics provider emits its first state.
    private val _lyricsState = MutableLiveData<LyricsState>(LyricsLoadingState.INSTANCE)
    private val _isPlaying = MutableLiveData(false)
    private val _featureAccess = MutableLiveData<FeatureAccess>()
    private val _shouldShowUploadBanner = MutableLiveData(false)
    // Internal so that MetronomeStatusCollector, which receives this ViewModel, can be given
    // access; setupBeatChordsStatusUpdate resets it to null when its collector ends.
    internal val _beatChordsStatus = MutableLiveData<MetronomeStatus?>()
    private val _shouldShowInstructions = MutableLiveData(false)
    private val _shouldShowLyrics = MutableLiveData(false)
    private val _shouldShowGrid = MutableLiveData(false)
    private val _shouldShowChordsBadge = MutableLiveData(false)
    private val _onboardingTutorialStep = MutableLiveData<OnboardingTutorialStep?>(null)
    private val _isNewPaywallOnMobile = MutableLiveData(false)
    private val _featureAnnouncementTooltip = MutableLiveData<Boolean>()
    // A StateFlow so it can be set from the dispatcher's thread without postValue; its value is
    // mirrored into the footer state on each change.
    private val _isSettingsBadgeVisible = MutableStateFlow(false)
    private val _changeSeparationButtonState = MutableLiveData<FeatureAccess?>(null)
    private val _isSectionsTutorialVisible = MutableLiveData(false)
    // IO scope whose jobs are cancelled on every song change and in onCleared, like
    // onTaskFocusScope.
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Separate from the scopes above: no code here cancels it, so a finish-tracking call launched
    // in releaseSong, updateCurrentTask or onCleared is not cut off by the cancelChildren calls
    // made next to it.
    private val trackingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // The footer starts with every button idle and the chords menu closed; the grid, chords,
    // lyrics and settings-badge collectors each copy in only their own part with update.
    private val _footerState = MutableStateFlow(
        MixerFooterUIState(
            lyricsButton = ToggleButtonUiState(R.drawable.ic_27_previewlyrics),
            chordsMenuButton = ToggleButtonUiState(R.drawable.ic_27_diagram),
            chordsButton = ToggleButtonUiState(R.drawable.ic_27_chord),
            gridButton = ToggleButtonUiState(R.drawable.ic_27_grid),
            isMenuOpened = false,
        )
    )
    private val _openChordsMenuEvent = MutableLiveData<Boolean>()
    // Mirrors the count-in operator's state; updated both by the count-in collector and by callers
    // of updateCountInState.
    private val countInState = MutableStateFlow(false)
    private val _downloadPhase = MutableLiveData<DownloadPhase>(DownloadPhase.idle)

    val upgradabilityState: LiveData<DownloadState> = _upgradabilityState
    // Converted with asLiveData, so the queue flow is collected only while the LiveData has an
    // active observer.
    val playQueueState = playQueue.delegate.queueFlow.asLiveData()
    val currentTask: LiveData<PlayableTask?> = _currentTask
    // Reaches the engine through two casts; the state is collected only while observed.
    val playerState =
        ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).getStateFlow().asLiveData()
    // The player control takes input once the engine has opened every player.
    val isPlayerReady = ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).mixer.playerStateFlow
        .asLiveData().map { it == ai.moises.player.PlayerState.READY }
    val isLoading: LiveData<Boolean> = _isLoading
    // Posted from the seek events of the time control; postValue keeps only the latest value, so
    // several seeks posted before the main thread runs reach observers as the last one.
    val seekEvent = MutableLiveData<Long>()
    val pitchButtonState: LiveData<MixerButtonState?> = _pitchButtonState
    val isCountInEnabled: LiveData<Boolean> = _isCountInEnabled
    val featureAccess: LiveData<FeatureAccess> = _featureAccess
    val isPlaying: LiveData<Boolean> = _isPlaying
    val mixerState: LiveData<MixerState> = _mixerState
    val metronomeButtonState: LiveData<MixerButtonState?> = _metronomeButtonState
    val chordsButtonState: LiveData<MixerButtonState?> = _chordsButtonState
    val lyricsButtonState: LiveData<Boolean> = _lyricsButtonState
    val lastLimitedFeature: LiveData<LimitedFeatures?> = _lastLimitedFeature
    val lyricsState: LiveData<LyricsState> = _lyricsState
    val shouldShowUploadBanner: LiveData<Boolean> = _shouldShowUploadBanner
    val beatChordsStatus: LiveData<MetronomeStatus?> = _beatChordsStatus
    val shouldShowInstructions: LiveData<Boolean> = _shouldShowInstructions
    val shouldShowLyrics: LiveData<Boolean> = _shouldShowLyrics
    val shouldShowGrid: LiveData<Boolean> = _shouldShowGrid
    val shouldShowChordsBadge: LiveData<Boolean> = _shouldShowChordsBadge
    val onboardingTutorialStep: LiveData<OnboardingTutorialStep?> = _onboardingTutorialStep
    val isNewPaywallOnMobile: LiveData<Boolean> = _isNewPaywallOnMobile
    val openChordsMenuEvent: LiveData<Boolean> = _openChordsMenuEvent
    val footerState: StateFlow<MixerFooterUIState> = _footerState
    val featureAnnouncementTooltip: LiveData<Boolean> = _featureAnnouncementTooltip
    val changeSeparationButtonState: LiveData<FeatureAccess?> = _changeSeparationButtonState
    val isSettingsBadgeVisible: StateFlow<Boolean> = _isSettingsBadgeVisible
    val downloadPhase: LiveData<DownloadPhase> = _downloadPhase
    val isSectionsTutorialVisible: LiveData<Boolean> = _isSectionsTutorialVisible
    private val _gridStatus = MutableLiveData<FeatureStatus>()
    val gridStatus: LiveData<FeatureStatus> = _gridStatus
    // A flow view of the same LiveData the chords badge collector posts to, for callers that
    // collect flows.
    val isChordsBadgeVisible: Flow<Boolean> = _shouldShowChordsBadge.asFlow()
    var isCountInVisible = false
    // Internal so that the locked-section action handed this ViewModel can set it; exposed
    // read-only as lockedSectionReached.
    internal val _sectionLockedReached = MutableLiveData<Boolean>()
    val lockedSectionReached: LiveData<Boolean> = _sectionLockedReached
    internal var delayedSectionJob: Job? = null

    // The collectors started here live for the whole ViewModel in viewModelScope, unlike the
    // per-song ones that setSong starts in onTaskFocusScope.
    init {
        setupIsPlayingUpdate()
        setupUserUpdateListener()
        setupIsNewPaywallOnMobile()
        // Runs against the constructor's task only; a task set later by setup does not trigger it
        // again.
        tryOpenChordsMenu()
        // Called at construction too, so the feature-button interaction is recorded as soon as the
        // screen opens.
        mixerFeatureButtonInteracted()
        setupShouldShowSettingsBadgeObserver()
        setupFeatureAnnouncementTooltip()
        setupChordsBadge()

        // The A/B variant is read with config.value as the default and sent as a String. The event
        // is sent once per ViewModel, and only when the flag is enabled.
        if (remoteConfigClient.isEnabled()) {
            val config = AppFeatureConfig.ChangeSeparationButton
            val variant = (featuresConfigRepository as FeatureConfigRepositoryImpl)
                .getFeatureConfig(config.key, config.value).toString()
            AnalyticsManager.sendEvent(ABTestChangeSeparationButtonEvent(variant))
        }
    }

    // onCleared is not suspending, so the mixer is released with releaseNonSuspend.
    // onTaskFocusScope and backgroundScope are not this ViewModel's own scopes, so their children
    // are cancelled here by hand, after finishTracking has launched its call on trackingScope.
    override fun onCleared() {
        (mixerOperator as MoisesMixerOperator).releaseNonSuspend()
        finishTracking()
        onTaskFocusScope.coroutineContext.cancelChildren()
        backgroundScope.coroutineContext.cancelChildren()
    }

    // The playing flag follows the engine's mixer for the screen's lifetime, across song changes.
    private fun setupIsPlayingUpdate() {
        viewModelScope.launch {
            ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).mixer.playingFlow.collect {
                // Set with value rather than postValue: viewModelScope runs on the main thread.
                _isPlaying.value = it
            }
        }
    }

    private fun setupUserUpdateListener() {
        viewModelScope.launch {
            (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect { user ->
                currentUser = user
            }
        }
    }

    // Collects for the screen's lifetime, so a change of the paywall flag reaches the fragment at
    // any time.
    private fun setupIsNewPaywallOnMobile() {
        viewModelScope.launch {
            getNewPaywallMobileInteractor().collect { enabled ->
                _isNewPaywallOnMobile.value = enabled
            }
        }
    }

    // Emits the open-menu event at most once, on construction.
    private fun tryOpenChordsMenu() {
        viewModelScope.launch {
            if (isToOpenMenuByGridAnim()) {
                // Only a stored true opens the menu; a false, a missing value or a flow that ends
                // without emitting leaves it closed.
                _openChordsMenuEvent.value = true
            }
        }
    }

    // Collected on dispatcher; both targets can be written from any thread because they are
    // StateFlows, and update changes the footer without losing concurrent edits from the other
    // footer collectors.
    private fun setupShouldShowSettingsBadgeObserver() {
        viewModelScope.launch(dispatcher) {
            mixerFeatureButtonsDataStore.shouldShowSettingsBadge().collect { shouldShow ->
                _isSettingsBadgeVisible.value = shouldShow
                _footerState.update { it.copy(shouldShowSettingsBadge = shouldShow) }
            }
        }
    }

    private fun setupChordsBadge() {
        viewModelScope.launch(dispatcher) {
            // postValue because this collects on dispatcher, not the main thread.
            shouldShowChordsBadgeInteractor().collect { _shouldShowChordsBadge.postValue(it) }
        }
    }

    private fun setupGridStatus(playableTask: PlayableTask) {
        // Launched in onTaskFocusScope, so it stops at the next song change and the next song
        // starts its own.
        onTaskFocusScope.launch {
            // The grid's compasses read the mixer's stored state of the task (its pitch): subscribed before the
            // mixer holds the task, they got no pitch and the status never came. Waits for it, as the mixer page does.
            getCurrentPlayableTaskInteractor().first { it?.taskId == playableTask.taskId }
            getGridStateInteractor(playableTask).collect { status ->
                _gridStatus.postValue(status)
                // The footer's grid button, as applyChordsFeatureState sets it: activated while the grid
                // is on, blocked while it is unavailable or blocked.
                _footerState.update {
                    // For example Active gives activated true and blocked false, Unavailable gives
                    // activated false and blocked true, and any other status gives both false.
                    it.copy(gridButton = it.gridButton.copy(activated = status == FeatureStatus.Active,
                        isBlocked = status == FeatureStatus.Blocked || status == FeatureStatus.Unavailable))
                }
            }
        }
    }

    private fun setupFeatureAnnouncementTooltip() {
        // A single read rather than a collected flow: the tooltip is decided once per ViewModel
        // and only onFeatureAnnouncementTooltipClicked hides it afterwards.
        viewModelScope.launch(dispatcher) {
            // postValue is used because this runs on dispatcher, which is not necessarily the main
            // thread. The tooltip shows when the interactor has one to announce.
            _featureAnnouncementTooltip.postValue(getFeatureAnnouncementTooltipInteractor() != null)
        }
    }

    // The flag is checked and cleared, and the task taken, before the coroutine is launched, so a
    // later call finds it false and does nothing.
    private fun finishTracking() {
        if (isTrackingEnabled) {
            isTrackingEnabled = false
            // Without a current task the flag is still cleared and nothing is launched.
            val task = currentPlayableTask ?: return
            trackingScope.launch {
                finishTrackingInteractor(task)
            }
        }
    }

    // Both values come from the metronome feature limitation and go through the same
    // secondsToMillis conversion, so they compare in one unit. For example a duration of 30 and a
    // capacity of 60 compare as 30 >= 60 after conversion: false, not limited; 60 against 60 gives
    // true.
    private suspend fun isMetronomeLimitedByCapacity(): Boolean {
        val limit = getMetronomeTimeLimit()
        val capacity = getMetronomeTimeCapacity()
        return limit >= capacity
    }

    private suspend fun isToOpenMenuByGridAnim(): Boolean {
        // With no current task there is no stored flag to read, so the menu stays closed.
        val taskId = currentTask.value?.taskId ?: return false
        return songSettingsService.isToOpenMenuByGridAnim(taskId).firstOrNull() == true
    }

    // Reads the merged player settings of the opening task and hands the play-all and auto-play
    // switches to the mixer operator after its player service manager has started.
    private suspend fun prepareMixer(playableTask: PlayableTask?, activity: Activity) {
        val settings = mergedPlayerSettings(playableTask?.taskId ?: "")
        val playAll = settings.isPlayAllSongsEnabled
        val autoPlay = settings.isAutoPlayEnabled
        val mixer = mixerOperator as MoisesMixerOperator
        // The previous activity reference is cleared and replaced, so the operator never holds on
        // to an earlier activity; the new reference is in place before startPlayerServiceManager
        // runs.
        mixer.activityRef?.clear()
        mixer.activityRef = null
        mixer.activityRef = WeakReference(activity)
        mixer.startPlayerServiceManager()
        mixer.isPlayAllSongsEnabled = playAll
        mixer.isAutoPlayEnabled = autoPlay
    }

    // Called for every emission of the task flow: the task is run through the change-separation
    // processor, and only when the adapt interactor reports that it started adapting is the task
    // watched. Any error is logged and swallowed, so one failing emission does not end the task
    // collector.
    private suspend fun tryToReprocess(playableTask: PlayableTask) {
        runCatching {
            val adaptInteractor = startTaskAdaptIfNeededInteractor
            val processedTask = playableTaskProcessor.process(playableTask.taskId, playableTask.playlistTaskId)
            if (adaptInteractor(processedTask)) {
                // The watch uses the original task id, not the processed task.
                startWatchTaskInteractor(playableTask.taskId)
            }
        }.exceptionOrNull()?.let { error ->
            AnalyticsUtils.logThrowable("getInstance(...)", error)
        }
    }

    // Writes only on a change, so repeated calls with the same value, such as setIsChordEnabled
    // followed by a view mode emission it causes, end in at most one save.
    private suspend fun updateChordIsEnabled(isEnabled: Boolean) {
        val settings = mergedPlayerSettings(currentPlayableTask?.taskId ?: "")
        if (settings.isChordEnabled != isEnabled) {
            savePlayerSettings(settings.copy(isChordEnabled = isEnabled))
        }
    }

    // The fragment's chords switch: a chords view mode change, which the view mode listener tracks.
    fun setIsChordEnabled(isEnabled: Boolean) {
        // The view mode is changed synchronously; the settings write follows in a coroutine.
        mixerRepository.setPlayerViewMode(isEnabled)
        viewModelScope.launch { updateChordIsEnabled(isEnabled) }
    }

    // Saved as the LOCAL kind of player settings under the current task's id, on dispatcher so the
    // caller's thread does not do the storage work.
    private suspend fun savePlayerSettings(settings: PlayerSettings) {
        withContext(dispatcher) {
            (playerSettingsRepository as UserPlayerSettingsRepository).savePlayerSettings(currentPlayableTask?.taskId ?: "", settings, PlayerSettingsType.LOCAL)
        }
    }

    // A non-zero loop start replaces the position; otherwise the position is kept inside the trim region.
    private fun withDuration(state: MixerState, loopStart: Long): MixerState {
        // For example a loop section starting at 12000 gives position 12000 whatever the current
        // time; with no loop section the caller passes 0 and the current time is used, clamped by
        // the trim.
        val position = loopStart.takeIf { it != 0L } ?: state.trim.coerce(state.currentTime)
        return state.copy(currentTime = position)
    }

    // Reads the stored page number, 0 when none was saved; when the preferences singleton is not
    // available it answers Metronome instead of reading.
    internal fun getLastViewedOnboardingStep(): OnboardingTutorialStep {
        val preferences = UserSharedPreferencesImpl.instance
        return if (preferences != null) {
            val page = preferences.sharedPreferences.getInt("LAST_ONBOARDING_PAGE_VIEWED", 0)
            OnboardingTutorialStep.findByValue(page)
        } else {
            OnboardingTutorialStep.Metronome
        }
    }

    // The song settings step is compared with the last viewed page, every other step with the page before it.
    fun isCurrentOnboardingStep(step: OnboardingTutorialStep): Boolean {
        // The stored page is read once for each call.
        val expected = when (step) {
            OnboardingTutorialStep.SongSettings -> getLastViewedOnboardingStep()
            else -> getLastViewedOnboardingStep().minus(1)
        }
        return expected == step
    }

    // The footer's grid button: turns the song's chord grid on or off (ToggleGridState).
    fun toggleGridState() {
        viewModelScope.launch { toggleGridState1() }
    }

    // Closes the footer's chords menu and stops a pending auto-close write.
    fun closeChordsMenu() {
        // Cancelling the job first means a feature-button write still pending under the shared id
        // does not run after the menu is closed.
        viewModelScope.cancelJob(AUTO_CLOSE_CHORDS_MENU_ID)
        _footerState.update { it.copy(isMenuOpened = false) }
    }

    // Toggles a track by id when one is given, otherwise by its type (ToggleTrackActivatedStateAction).
    fun toggleTrackActivatedState(trackType: TrackType, trackId: String? = null) {
        viewModelScope.launch { ToggleTrackActivatedStateAction(this@MixerHostViewModel, trackType, trackId).invoke() }
    }

    // Playback reached a locked section: shows the unlimited-section state for 5 s, once per lock.
    fun onStartLockedSection() {
        viewModelScope.launch { onStartLockedSection1() }
    }

    fun finishSectionsTutorial() {
        // The stored flag is updated before the tutorial is hidden, so the hidden state is only
        // shown once the preference write has returned.
        viewModelScope.launch {
            (userSharedPreferences as UserSharedPreferencesImpl).updateShouldShowSectionsTutorial()
            _isSectionsTutorialVisible.value = false
        }
    }

    // Takes only the current value of the limitation flow with first, suspending until it emits
    // once.
    private suspend fun getMetronomeTimeCapacity(): Long =
        getFeatureLimitationInteractor(FeatureKey.Metronome, FeatureLimitationProperty.Capacity)
            .first()
            .secondsToMillis()

    private suspend fun getMetronomeTimeLimit(): Long =
        getFeatureLimitationInteractor(FeatureKey.Metronome, FeatureLimitationProperty.Duration)
            .first()
            .secondsToMillis()

    // Merges the settings for the current user and the given task; with no signed-in user a null
    // uuid is passed on.
    internal suspend fun mergedPlayerSettings(taskId: String): PlayerSettings {
        val user = (userRepository as UserRepositoryImpl).getCurrentUser()
        val uuid = user?.uuid
        return (playerSettingsRepository as UserPlayerSettingsRepository).getMergedPlayerSettings(uuid, taskId)
    }

    // The previous job under the shared id is cancelled before a new one is launched, so only the
    // latest interaction's write runs; closeChordsMenu cancels the same id.
    fun mixerFeatureButtonInteracted() {
        viewModelScope.cancelJob(AUTO_CLOSE_CHORDS_MENU_ID)
        viewModelScope.launchJob(AUTO_CLOSE_CHORDS_MENU_ID) {
            mixerFeatureButtonsDataStore.setFeatureButtonInteracted()
        }
    }

    // Every setup call here launches its own collector in onTaskFocusScope and returns at once,
    // except updatePlayerSettings, which suspends until the repeat setting is read; all of them
    // end together when the next song change cancels that scope's children.
    private suspend fun prepareSongData(playableTask: PlayableTask) {
        playerViewModeListener(playableTask)
        updatePlayerSettings(playableTask.taskId)
        setupTaskListener(playableTask)
        setupMixerStateUpdateListener()
        setupPitchButtonStateListener(playableTask)
        setupMetronomeSpeedChangesUpdate(playableTask)
        setupChordsFeatureButtons(playableTask)
        setupLyricsButtonState(playableTask)
        setupGridStatus(playableTask)
        setupLastLimitedFeatureUsed(playableTask)
        setupLyricsStateListener(playableTask)
        setupBeatChordsStatusUpdate(playableTask)
        setupUserSubscriptionForUpgradibilityListener()
        setupSeekEventUpdate()
        // Two independent one-off jobs: syncing the task's sections and posting the last viewed
        // onboarding step.
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            syncSectionsInteractor(playableTask)
        }
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            _onboardingTutorialStep.postValue(getLastViewedOnboardingStep())
        }
        setupShowInstructionsIntroduction(playableTask)
    }

    // collectLatest cancels the tracking and settings write of a previous view mode when a new one
    // arrives before it finished.
    private fun playerViewModeListener(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            mixerRepository.playerViewModeFlow().collectLatest { isChordsMode ->
                playerViewModeTracker.track(playableTask.taskId, isChordsMode, mixerSource)
                updateChordIsEnabled(isChordsMode)
            }
        }
    }

    // The invokeOnCompletion overload with onCancelling and invokeImmediately is internal
    // coroutines API, hence the opt-in.
    @OptIn(InternalCoroutinesApi::class)
    private fun setupTaskListener(playableTask: PlayableTask) {
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            getPlayableTaskFlowInteractor(playableTask).collect { task ->
                tryToReprocess(task)
            }
        }.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            // With onCancelling true this runs as soon as the job starts cancelling, at a song
            // change, rather than after it completes; invokeImmediately runs it at once when the
            // job has already finished. Either way the loading state cannot stay on after the
            // listener ends.
            _isLoading.postValue(false)
        }
    }

    private fun setupMixerStateUpdateListener() {
        // The loop start of the current loop section, or 0 when there is no loop section or no
        // range.
        val loopStart = loopSectionOperator.sectionLoopState.value.currentLoopSection?.sectionRange?.first ?: 0L
        val stateFlow = (mixerRepository as MixerRepositoryImpl).getMixerStateFlow()
        // The current state is pushed synchronously with the loop or trim adjustment applied, so
        // the fragment has a position before the collector below delivers anything.
        if (stateFlow != null) {
            val state = stateFlow.value
            if (state != null) {
                _mixerState.value = withDuration(state, loopStart)
            }
        }
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            (mixerRepository as MixerRepositoryImpl).getMixerStateFlow()?.collect { state ->
                if (state != null) {
                    // Later states are posted as they arrive, without the adjustment, and null
                    // states are skipped.
                    _mixerState.postValue(state)
                }
            }
        }
    }

    private fun setupPitchButtonStateListener(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // Waits for the mixer to hold the task, as the chords buttons do (its pitch flow is null until then).
            getCurrentPlayableTaskInteractor().first { it?.taskId == playableTask.taskId }
            // The interactor may return no flow, and then no pitch state is posted for this song.
            getPitchButtonStateInteractor(playableTask)?.collect { _pitchButtonState.postValue(it) }
        }
    }

    private fun setupMetronomeSpeedChangesUpdate(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // Starts at once, without waiting for the mixer to hold the task as the pitch, chords
            // and lyrics listeners do.
            getMetronomeButtonStateInteractor.observe(playableTask).collect { _metronomeButtonState.postValue(it) }
        }
    }

    private fun setupChordsFeatureButtons(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // Waits for the mixer to hold the task, as the grid status does (the chords follow the task's player settings).
            getCurrentPlayableTaskInteractor().first { it?.taskId == playableTask.taskId }
            getChordsButtonStateInteractor().collect {
                // Only an isActivated of true turns the footer's chords button on; a null state
                // switches it off.
                _chordsButtonState.postValue(it)
                // The footer's chords button follows the song's chords switch, as applyChordsFeatureState sets it.
                _footerState.update { state -> state.copy(chordsButton = state.chordsButton.copy(activated = it?.isActivated == true)) }
            }
        }
    }

    private fun setupLyricsButtonState(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // Waits for the mixer to hold the task, as the grid status does (the lyrics follow the grid's state).
            getCurrentPlayableTaskInteractor().first { it?.taskId == playableTask.taskId }
            getShouldShowLyricsInteractor(playableTask).collect {
                _lyricsButtonState.postValue(it)
                _footerState.update { state -> state.copy(lyricsButton = state.lyricsButton.copy(activated = it)) }
            }
        }
    }

    private fun setupLastLimitedFeatureUsed(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // The song settings are keyed by the playlist task id when the task belongs to a
            // playlist, otherwise by its own task id, the same key setLastLimitedFeatureUsed and
            // removeLastLimitedFeatureUsed use.
            songSettingsService.lastLimitedFeatureUsed(playableTask.playlistTaskId ?: playableTask.taskId).collect {
                _lastLimitedFeature.postValue(it)
                // The locked-section state gets the same value, so the paywall controls know which
                // limited feature was used last.
                paywallControls.limitedFeature = it
            }
        }
    }

    private fun setupLyricsStateListener(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // The provider is chosen by whether the task is eligible for the full experience; each
            // emitted state is cast to LyricsState before it is posted.
            lyricsStatusProviderFactory.createLyricsProvider(playableTask.fullExperienceEligible).fetchLyrics(playableTask.taskId).collect { _lyricsState.postValue(it as LyricsState) }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    private fun setupBeatChordsStatusUpdate(playableTask: PlayableTask) {
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            // Null statuses from the interactor are dropped before they reach the collector.
            getTaskMetronomeStatusInteractor(playableTask).filterNotNull().collect(MetronomeStatusCollector(this@MixerHostViewModel))
        }.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            // Same completion rules as in setupTaskListener. Once the collector is cancelled or
            // finished, the status is reset to null rather than left at the last emitted value.
            _beatChordsStatus.postValue(null)
        }
    }

    private fun setupUserSubscriptionForUpgradibilityListener() {
        // Each user emission stores the user and launches one more upgradability collector in
        // onTaskFocusScope; all of them end when that scope's children are cancelled at the next
        // song change.
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect { user ->
                currentUser = user
                setupUpgradabilityState()
            }
        }
    }

    private fun setupSeekEventUpdate() {
        onTaskFocusScope.launch {
            // Seeks come from the time control and are handed to the fragment through seekEvent.
            controlTime.seekEvents().collect { seekEvent.postValue(it) }
        }
    }

    /** The song's instructions were shown: noted with the task so that they open once. */
    fun onInstructionsDisplayed(taskId: String) {
        // Runs in backgroundScope, whose jobs releaseSong and updateCurrentTask cancel.
        backgroundScope.launch { onInstructionsDisplayed1(taskId) }
    }

    private fun setupShowInstructionsIntroduction(playableTask: PlayableTask) {
        onTaskFocusScope.launch {
            // A single check per song, posted from the interactor's answer.
            _shouldShowInstructions.postValue(getNeedToShowInstructionsInteractor(playableTask))
        }
    }

    // The order matters: the time control is stopped and zeroed first, then the per-song
    // collectors are cancelled, finishTracking launches its call while currentPlayableTask still
    // names the old song, and the mixer is released last. Setting currentMixerTask to null lets
    // the next setAndPrepareMixer load any task without releasing again.
    private suspend fun releaseSong() {
        controlTime.timeStateScope.coroutineContext.cancelChildren()
        controlTime.reset()
        // The duration is set to a zero timeline so the time control shows no length until the
        // next song is set up.
        controlTime.updateDuration(TimelinePosition(0.0f, 0L, 0L))
        onTaskFocusScope.coroutineContext.cancelChildren()
        backgroundScope.coroutineContext.cancelChildren()
        finishTracking()
        (mixerOperator as MoisesMixerOperator).release()
        currentMixerTask = null
        _currentTask.value = null
    }

    // Does nothing without a current task; the stored value is removed under the playlist-or-task
    // key.
    fun removeLastLimitedFeatureUsed(feature: LimitedFeatures) {
        onTaskFocusScope.launch {
            val taskId = currentPlayableTask?.let { it.playlistTaskId ?: it.taskId } ?: return@launch
            songSettingsService.removeLastLimitedFeatureUsed(taskId)
        }
    }

    // Prepares the mixer for the activity, then sets the opening task, as SetupAction does.
    fun setup(playableTask: PlayableTask?, activity: Activity) {
        // Runs in viewModelScope, so the queue job and the current-task follower launched inside
        // it end with the ViewModel, not at a song change.
        viewModelScope.launch {
            prepareMixer(playableTask, activity)
            playableTask?.let {
                // The queue operator follows this screen's play queue, which starts at the opening task: set before the
                // mixer prepares (it collects the sections of the queue's task), the rest of the queue builds meanwhile.
                queueOperator.queueRef?.clear()
                queueOperator.queueRef = WeakReference(playQueue)
                // UNDISPATCHED starts addToQueue in the current thread right away, up to its first
                // suspension, before setAndPrepareMixer runs.
                launch(start = CoroutineStart.UNDISPATCHED) { playQueue.addToQueue(it) }
                // autoStart is false for the opening task, so the opening song waits for a play.
                setAndPrepareMixer(it, false)
            }
            // A move of the queue (the next or previous song) makes its task the mixer's.
            launch { setupCurrentTaskUpdate() }
        }
    }

    /**
     * The queue's current task became [task] (the next or previous song): the mixer lets the song it
     * plays go, its audios too with [resetAudios], and sets [task]. Unlike releaseSong, the current
     * task passes straight from one song to the other: a null one closes the mixer.
     */
    suspend fun updateCurrentTask(task: PlayableTask, resetAudios: Boolean) {
        // When isSameTask matches the task already in the mixer, nothing is released or reloaded.
        if (currentMixerTask?.isSameTask(task) == true) return
        controlTime.timeStateScope.coroutineContext.cancelChildren()
        controlTime.reset()
        // The per-song collectors and background jobs of the old song stop here; unlike
        // releaseSong, the timeline duration is not zeroed and the mixer keeps its audios unless
        // resetAudios is true.
        onTaskFocusScope.coroutineContext.cancelChildren()
        backgroundScope.coroutineContext.cancelChildren()
        finishTracking()
        if (resetAudios) (mixerOperator as MoisesMixerOperator).release()
        currentMixerTask = task
        // The current task is published before setSong starts the new song's collectors.
        _currentTask.value = task
        // With the user's auto-play setting on, the song plays once its tracks are ready.
        setSong(task, (mixerOperator as MoisesMixerOperator).isAutoPlayEnabled)
    }

    // Three cases: the same task is ignored; a different task releases the current song first; and
    // when the mixer operator already reports the task as current, only the task fields are set
    // and setSong is skipped, so no collectors or preparation are started.
    suspend fun setAndPrepareMixer(playableTask: PlayableTask, autoStart: Boolean) {
        val mixerTask = currentMixerTask
        if (mixerTask != null && mixerTask.isSameTask(playableTask)) return
        if (currentMixerTask != null) {
            releaseSong()
        }
        currentMixerTask = playableTask
        _currentTask.value = playableTask
        if ((mixerOperator as MoisesMixerOperator).isTaskCurrent(playableTask)) return
        setSong(playableTask, autoStart)
    }

    // Does nothing without a current task; otherwise the feature is stored under the
    // playlist-or-task key.
    fun setLastLimitedFeatureUsed(feature: LimitedFeatures) {
        onTaskFocusScope.launch {
            val taskId = currentPlayableTask?.let { it.playlistTaskId ?: it.taskId } ?: return@launch
            songSettingsService.setLastLimitedFeatureUsed(taskId, feature)
        }
    }

    // Marks tracking on for this song, hands the task to the mixer, starts the per-song
    // collectors, then prepares the player and the remaining one-off listeners. prepareSongData
    // suspends only for its settings read, so all of these start within one call.
    private suspend fun setSong(playableTask: PlayableTask, autoStart: Boolean) {
        if (isPremiumPlaybackAllowed != true) {
            // For example a demo first gives false, a later non-demo task gives true, and a demo
            // after that leaves it true because the condition no longer holds.
            isPremiumPlaybackAllowed = !playableTask.isDemo
        }
        currentPlayableTask = playableTask
        isTrackingEnabled = true
        val mixer = mixerOperator as MoisesMixerOperator
        (mixer.mixerEngine as MoisesMixerEngine).isPreparing = true
        mixer.setupTask(playableTask)
        prepareSongData(playableTask)
        preparePlayerWithSong(autoStart, playableTask)
        setupUpgradabilityState()
        setupCountInListener()
        setupShowUploadBanner(playableTask)
        setupChangeSeparationToolbarButton()
    }

    private fun preparePlayerWithSong(autoStart: Boolean, playableTask: PlayableTask) {
        // In onTaskFocusScope, so a song change before the song is ready cancels the wait and
        // neither the time control setup nor the auto-start happens.
        onTaskFocusScope.launch {
            (mixerOperator as MoisesMixerOperator).preparePlayerMixer(mergedPlayerSettings(playableTask.taskId).isReplayEnabled)
            (initialMixerStateTracker as InitialMixerStateTrackerImpl).trackCurrentState()
            // Once the song is ready the time control follows it (its trim known), and it is played, so that a count-in
            // counts on it and no play is lost before it.
            ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).isSongReady.first { it }
            // Runs only after isSongReady becomes true; first suspends until then.
            controlTime.setup()
            if (autoStart) {
                (mixerOperator as MoisesMixerOperator).resumePlayback()
            }
        }
    }

    private fun setupUpgradabilityState() {
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            // posted because this collects on onTaskFocusDispatcher.
            getUpgradabilityStateInteractor().collect { _upgradabilityState.postValue(it) }
        }
    }

    private fun setupCountInListener() {
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            (countInOperator as CountInOperatorImpl).isCountingIn.collect { enabled ->
                updateCountInState(enabled)
                // The count-in state is kept in two places: the internal StateFlow through
                // updateCountInState and the LiveData the fragment observes.
                _isCountInEnabled.postValue(enabled)
            }
        }
    }

    private fun setupShowUploadBanner(playableTask: PlayableTask) {
        onTaskFocusScope.launch(onTaskFocusDispatcher) {
            // A single check per song, posted from the interactor's answer.
            _shouldShowUploadBanner.postValue(getShouldShowUploadBannerInteractor(playableTask))
        }
    }

    private fun setupChangeSeparationToolbarButton() {
        // In onTaskFocusScope but on dispatcher, so it stops at a song change like the other
        // per-song collectors.
        onTaskFocusScope.launch(dispatcher) {
            getUpgradeSeparationEnabledInteractor.invoke().collect { _changeSeparationButtonState.postValue(it) }
        }
    }

    fun updateCountInState(isEnabled: Boolean) {
        countInState.update { isEnabled }
    }

    private suspend fun updatePlayerSettings(taskId: String) {
        // The repeat state comes from the merged settings of the given task.
        _repeatState.postValue(mergedPlayerSettings(taskId).isReplayEnabled)
    }

    // The host fragment's clicks and the states it observes. A click whose outcome the fragment
    // shows sets that state; a click that leads elsewhere is handed on as a one-shot event.
    internal var lastPlaybackState: Any? = null
    // Internal so that the actions handed this ViewModel can use it.
    internal val mixerUpdate = MutableLiveData<MixerState?>()
    val vibrationEvent = MutableLiveData<Unit>()
    // Derived from the mixer state; as a LiveData map it runs only while observed.
    val speedState: LiveData<Float> = _mixerState.map { it.speed }
    // The operator's position flow is collected only while the LiveData is observed.
    val playbackPosition: LiveData<Long> = (mixerOperator as MoisesMixerOperator).getPositionFlow().asLiveData()
    private val _repeatState = MutableLiveData<Boolean>()
    val repeatState: LiveData<Boolean> = _repeatState
    val isLocalSettingsHighlighted = MutableLiveData(false)
    val showMetronomeLockDialog = MutableLiveData<Boolean>()
    val automaticMetronomePaywall = MutableLiveData<Boolean>()
    // Set by both the lock dialog and the automatic paywall, so once either has shown,
    // isMetronomePaywallShown reports true for the rest of the ViewModel.
    private var metronomePaywallShown = false
    val songInfoEvent = MutableLiveData<PlayableTask?>()
    // The event LiveData keep their last value, so an observer that attaches later receives the
    // last click as well.
    val uploadBannerEvent = MutableLiveData<Unit>()
    val articulationEvent = MutableLiveData<Unit>()
    val mixModeEvent = MutableLiveData<Unit>()
    val songSectionsError = MutableLiveData<Throwable>()
    // Only the change-separation mapping and the tooltip click write it.
    private val _trackSeparationToolbarTooltip = MutableLiveData(false)
    val trackSeparationToolbarTooltip: LiveData<Boolean> = _trackSeparationToolbarTooltip

    /** The toolbar's change-separation button: hidden while its access is disabled or blocked. */
    data class ChangeSeparationToolbarButtonState(val isVisible: Boolean, val isEnabled: Boolean)

    // For example Locked gives visible true and enabled false; null, Disabled and Blocked give
    // both false; any other access gives both true.
    val changeSeparationToolbarButton: LiveData<ChangeSeparationToolbarButtonState> =
        changeSeparationButtonState.map { access ->
            val isVisible = access != null && access != FeatureAccess.Disabled && access != FeatureAccess.Blocked
            // The button's tooltip shows with it until it is clicked once (the stored flag).
            _trackSeparationToolbarTooltip.value = isVisible && UserSharedPreferencesImpl.instance
                ?.sharedPreferences?.getBoolean(TRACK_SEPARATION_TOOLTIP_KEY, true) == true
            /**
             * The tooltip is updated inside the mapping, so it changes only when the source emits
             * while the result is observed.
             */
            ChangeSeparationToolbarButtonState(isVisible, isVisible && access != FeatureAccess.Locked)
        }

    // The player control's forward and backward buttons: 10 s on or back (a long press skips songs).
    internal val holdController = HoldController()

    inner class HoldController {
        // Forward and back go straight to the mixer operator, not through the play queue.
        fun startHoldNext() = (mixerOperator as MoisesMixerOperator).fastForward()

        fun startHoldPrevious() = (mixerOperator as MoisesMixerOperator).rewind()
    }

    // A settings click counts as a feature-button interaction and cancels any pending auto-close
    // write.
    fun onSettingsButtonClicked() = mixerFeatureButtonInteracted()

    // The lyrics shortcut flips the song's lyrics status, which the lyrics button state follows.
    fun toggleLyrics() {
        val taskId = currentPlayableTask?.taskId ?: return
        // A missing button state counts as off, so the first toggle turns lyrics on.
        viewModelScope.launch { songSettingsService.setLyricsStatus(taskId, lyricsButtonState.value != true) }
    }

    fun setLocalSettingsHighlighted(isHighlighted: Boolean) {
        isLocalSettingsHighlighted.value = isHighlighted
    }

    fun onSongInfoClicked() {
        // Hands on the current task, which is null after a release.
        songInfoEvent.value = currentTask.value
    }

    fun onUploadBannerClicked() {
        uploadBannerEvent.value = Unit
    }

    fun onArticulationClicked() {
        articulationEvent.value = Unit
    }

    fun onMixModeClicked() {
        mixModeEvent.value = Unit
    }

    // A long press answers with a haptic tick (the fragment's vibration observer).
    fun onMixModeLongClicked() {
        vibrationEvent.value = Unit
    }

    fun onSongSectionsError(error: Throwable) {
        songSectionsError.value = error
    }

    // The pager takes no swipes: its page follows the current task, which the play queue moves (the
    // next or previous song). A page selected while the queue's list changes under it changes no song.
    fun onPageSelected(page: MixerFragment?) = Unit

    // While a separation upgrade is being applied the host shows loading.
    fun applyUpgradabilityState(state: ProcessingState) {
        // Any other processing state turns the loading off.
        _isLoading.value = state is ApplyingSeparation
    }

    fun tryShowLockedMetronomeDialog() {
        // The decision is left to the action, which receives this ViewModel.
        viewModelScope.launch { TryShowLockedMetronomeDialogAction(this@MixerHostViewModel).invoke() }
    }

    // Lets callers check whether a metronome paywall has already been shown on this screen.
    internal fun isMetronomePaywallShown(): Boolean = metronomePaywallShown

    fun onMetronomeLockDialogShown() {
        metronomePaywallShown = true
        // Consumed once handled, so that a recreated view's observer does not open it again.
        if (showMetronomeLockDialog.value == true) showMetronomeLockDialog.value = false
    }

    fun onAutomaticMetronomePaywallShown() {
        // Unlike onMetronomeLockDialogShown, no event is consumed here; only the shared flag is
        // set.
        metronomePaywallShown = true
    }

    fun onFeatureAnnouncementTooltipClicked() {
        // Hidden for the rest of this ViewModel; the tooltip check in init-time setup does not run
        // again.
        _featureAnnouncementTooltip.value = false
    }

    fun onTrackSeparationTooltipClicked() {
        // Stores false so later mappings of the toolbar button keep the tooltip hidden; apply
        // writes in the background.
        UserSharedPreferencesImpl.instance?.sharedPreferences?.edit()?.putBoolean(TRACK_SEPARATION_TOOLTIP_KEY, false)?.apply()
        _trackSeparationToolbarTooltip.value = false
    }

    companion object {
        /**
         * The shared job id under which feature-button writes are launched and cancelled.
         */
        private const val AUTO_CLOSE_CHORDS_MENU_ID = "autoCloseChordsMenuId"
        /**
         * Preference key read with a default of true, so the tooltip shows until the first click
         * stores false.
         */
        private const val TRACK_SEPARATION_TOOLTIP_KEY = "SHOW_TRACK_SEPARATION_TOOLBAR_TOOLTIP"
    }
}
