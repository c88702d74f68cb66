/*
 * Gathers the mixer screen's state. In init it launches collectors on repository and interactor
 * flows, and each collector pushes its values into a private MutableLiveData or MutableStateFlow
 * that is exposed read-only. The current playable task drives most of this. Each emission updates
 * taskLiveData, fills playableTask when the screen was opened without one, and restarts the
 * track-control-state and player-settings collectors, each of which replaces its previous job.
 * Chords state is collected on a private scope and track states on onTaskFocusScope, and onCleared
 * cancels both. Several members cast mixerOperator to MoisesMixerOperator and mixerRepository to
 * MixerRepositoryImpl, so they require those concrete types.
 */
package ai.moises.ui.mixer

import ai.moises.data.SessionState
import ai.moises.domain.interactor.getuseravailablecreditsflowinteractor.GetUserAvailableCreditsFlowInteractor
import ai.moises.data.model.ChordsStateResult
import ai.moises.data.model.ChordPoint
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import kotlinx.coroutines.delay
import ai.moises.data.FeatureAccess
import ai.moises.domain.model.FeatureStatus
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import ai.moises.data.IdleState
import ai.moises.data.DataState
import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.timepaywallrepository.TimePaywallRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor
import ai.moises.domain.interactor.downloadtracksinteractor.DownloadCurrentOperationTracksInteractorImpl
import ai.moises.domain.interactor.getbeatchordsinteractor.GetBeatChordsByLevelInteractor
import ai.moises.domain.interactor.getchordsstateinteractor.GetChordsStateInteractorImpl
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesPager
import ai.moises.domain.interactor.getcurrentasktracksstatesinteractor.GetTaskTrackControlStatesInteractorImpl
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.interactor.getgridstateinteractor.GetGridStateInteractor
import ai.moises.domain.interactor.getshouldshowlyricslinteractor.GetShouldShowLyricsInteractor
import ai.moises.domain.interactor.gettimepaywallmetadatainteractor.GetTimePaywallMetadataInteractor
import ai.moises.domain.interactor.getupgradeseparationenabledinteractor.GetUpgradeSeparationEnabledInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.starttaskadaptifneededinteractor.StartTaskAdaptIfNeededInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.domain.interactor.toggletrackisactivatedinteractor.ToggleTrackIsActivatedInteractorImpl
import ai.moises.domain.interactor.triggertaskreprocessinteractor.TriggerTaskReprocessOperationInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.player.countin.CountInListener
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.common.LockedSectionState
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import capotracker.CapoTracker
import ai.moises.domain.interactor.getcapovalueinteractor.GetCapoValueInteractor
import jalletec.MixerFeatureTracker
import ai.moises.domain.interactor.settrackvolumeinteractor.SetTrackVolumeInteractorImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourceProvider
import trackinteraction.TrackInteractionTracker

/**
 * The constructor parameter playableTask is the task the screen opens with. It may be null, and
 * setupCurrentTaskObserver then fills it from the first current task.
 */
class MixerViewModel internal constructor(
    dispatcher: CoroutineDispatcher,
    private val playerSettingsRepository: PlayerSettingsMarker,
    internal val mixerRepository: MixerRepositoryCallbacks,
    internal val taskRepository: TaskMarker,
    private val userRepository: UserMarker,
    internal val mixerOperator: MixerOperator,
    private val featureConfigRepository: FeatureConfigSource,
    internal val featureInteractionTracker: MixerFeatureTracker,
    private val trackInteractionTracker: TrackInteractionTracker,
    private val capoTracker: CapoTracker,
    private val onTaskFocusScope: CoroutineScope,
    private val onTaskFocusDispatcher: CoroutineDispatcher,
    playableTask: PlayableTask?,
    private val getBeatChordsInteractor: GetBeatChordsByLevelInteractor,
    private val getTaskTrackControlStatesInteractor: GetTaskTrackControlStatesInteractorImpl,
    internal val setTrackVolumeInteractor: dagger.Lazy<SetTrackVolumeInteractorImpl>,
    private val toggleTrackIsActivatedInteractor: ToggleTrackIsActivatedInteractorImpl,
    private val getCurrentSongKeyInteractor: GetCurrentSongKeyInteractorImpl,
    private val eventsSharedPreferences: TrackDurationPreferences,
    internal val startTaskAdaptIfNeededInteractor: StartTaskAdaptIfNeededInteractorImpl,
    private val triggerTaskReprocessOperationInteractor: TriggerTaskReprocessOperationInteractorImpl,
    internal val startWatchTaskInteractor: StartWatchTaskInteractorImpl,
    internal val downloadCurrentOperationTracksInteractor: DownloadCurrentOperationTracksInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    internal val userSharedPreferences: UserStore,
    internal val sectionRepository: SectionRepositoryImpl,
    internal val countInOperator: CountInListener,
    private val getChordsStateInteractor: GetChordsStateInteractorImpl,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    private val paywallControls: LockedSectionState,
    private val assertSubscriptionManagementInteractor: AssertSubscriptionManagementInteractor,
    internal val timePaywallMetadataInteractor: GetTimePaywallMetadataInteractor,
    internal val stringProvider: ResourceProvider,
    internal val timePaywallRepository: TimePaywallRepository,
    private val getCompassesStateInteractor: CompassesPager,
    private val getGridStateInteractor: GetGridStateInteractor,
    private val getShouldShowLyricsInteractor: GetShouldShowLyricsInteractor,
    private val beatsChordsRepository: BeatsChordsRepository,
    private val getCapoValueInteractor: GetCapoValueInteractor,
    internal val chordNotationRepository: ChordNotationRepository,
    private val getUpgradeSeparationEnabledInteractor: GetUpgradeSeparationEnabledInteractorImpl
) : ViewModel() {

    private var isUpdatingChords: Boolean = false
    // Holds the latest value from the user flow and stays null until that flow emits.
    // Player-settings lookups use its uuid, falling back to orEmpty's empty string while it is
    // null.
    internal var user: User? = null
    // At most one track-state collector runs, because startTrackControlStatesListener cancels this
    // job before launching a new one.
    private var trackControlStatesJob: Job? = null
    private var chords: List<*>? = null
    internal var chordsJob: Job? = null

    private val tasksLiveData = MutableLiveData<List<PlayableTask>>()
    private val playerSettingsLiveData = MutableLiveData<PlayerSettings>()
    private val playbackPositionLiveData = MutableLiveData(0L)
    private val isTaskFocusedLiveData = MutableLiveData(false)
    private val isLoadingLiveData = MutableLiveData(false)
    private val trackStatesLiveData = MutableLiveData<List<*>>()
    private val isChordsEnabledLiveData = MutableLiveData(false)
    private val taskLiveData = MutableLiveData<PlayableTask>()
    val dataState: LiveData<IdleState> = MutableLiveData(IdleState.instance)
    private val capoLiveData = MutableLiveData<Int>()
    private val chordsLockToolTipState = MutableLiveData<Boolean>()
    private val songKeyLiveData = MutableLiveData<String?>(null)
    // Internal so code outside this class can set the displayed paywall. The page reads it as
    // timePaywall through asLiveData.
    internal val timePaywallDisplayed = MutableStateFlow<TimeLimitationPaywall?>(null)
    private val upgradeLiveData = MutableLiveData<Boolean?>(null)
    private var isFirstTaskFocus: Boolean = true
    // Holds null until the interactor first emits.
    private val chordsStateFlow = MutableStateFlow<ChordsStateResult?>(null)
    // Read once from the feature config, with the config's default value, when the view model is
    // built. Nothing in this class reads it again.
    val isNewChordsUxEnabled = MutableStateFlow(
        AppFeatureConfig.NewChordsUx.let { config ->
            featureConfigRepository.getFeatureConfig(config.key, config.defaultValue)
        }
    )
    // A null from the paywall interactor is stored as false, so observers only ever see true or
    // false.
    val isNewPaywallOnMobile = MutableLiveData(false)
    private val loadingStateLiveData = MutableLiveData<DataState>(IdleState.instance)

    val showChordsLockToolTip: LiveData<Boolean> = chordsLockToolTipState
    val songKey: LiveData<String?> = songKeyLiveData
    var playableTask: PlayableTask? = playableTask
    val tasks: LiveData<List<PlayableTask>> = tasksLiveData
    val playbackPosition: LiveData<Long> = playbackPositionLiveData
    val isTaskFocused: LiveData<Boolean> = isTaskFocusedLiveData
    val isLoading: LiveData<Boolean> = isLoadingLiveData
    val trackStates: LiveData<List<*>> = trackStatesLiveData
    val isChordsEnabled: LiveData<Boolean> = isChordsEnabledLiveData
    val task: LiveData<PlayableTask> = taskLiveData
    val capo: LiveData<Int> = capoLiveData
    val playerSettings: LiveData<PlayerSettings> = playerSettingsLiveData
    val chordsState: StateFlow<ChordsStateResult?> = chordsStateFlow
    // asLiveData collects the StateFlow only while timePaywall has active observers.
    val timePaywall: LiveData<TimeLimitationPaywall?> = timePaywallDisplayed.asLiveData()
    val upgrade: LiveData<Boolean?> = upgradeLiveData
    val loadingState: LiveData<DataState> = loadingStateLiveData

    // The states the mixer page observes, each from the interactor of its feature for the page's
    // task (the opening task, else the current one).
    private val pageTask: Flow<PlayableTask> = flow {
        (playableTask ?: getCurrentPlayableTaskInteractor().first())?.let { emit(it) }
    }
    // Follows the task's lyrics once the mixer holds the task, as the host's lyrics button waits.
    val isLyricsVisible: LiveData<Boolean?> = pageTask.flatMapLatest { task ->
        getCurrentPlayableTaskInteractor().first { it?.taskId == task.taskId }
        // For each page task, this waits until the current task has the same taskId and only then
        // switches to the lyrics flow. Example: with page task A and current tasks emitted as
        // null, then B, then A, nothing is emitted until A arrives. If both playableTask and the
        // first current task are null, pageTask emits nothing and this LiveData keeps its null
        // value.
        getShouldShowLyricsInteractor(task)
    }.asLiveData()
    // Like the chords row, the grid's compasses take the capo pitch of the task the mixer holds.
    val gridState: LiveData<FeatureStatus> =
        getCurrentPlayableTaskInteractor().filterNotNull().flatMapLatest { getGridStateInteractor(it) }.asLiveData()
    // Stays null until the chords interactor first emits, because chordsStateFlow starts at null.
    val isChordsLimited: LiveData<Boolean?> = chordsStateFlow.map { it?.isLimited }.asLiveData()
    // Exposes the chord points of the latest chords state, or null before the first state.
    val trackControlsState: LiveData<List<ChordPoint>?> = chordsStateFlow.map { it?.chordPoints }.asLiveData()
    val changeSeparationButtonState: LiveData<FeatureAccess> = getUpgradeSeparationEnabledInteractor().asLiveData()
    // Recomputed for each taskLiveData value by asking the mixer operator whether that task is the
    // one it currently holds.
    val isSongSet: LiveData<Boolean> = taskLiveData.map { (mixerOperator as MoisesMixerOperator).isTaskCurrent(it) }
    // The mixer's playback state events (seeking, reset), which the chords row follows.
    val beatsState: LiveData<Any> =
        (mixerOperator as MoisesMixerOperator).mixerEngine.getStateFlow().asLiveData()
    // The interactor is built here around userRepository and invoked once. Its flow is collected
    // only while the LiveData is observed.
    val userAvailableCredits: LiveData<SessionState> = GetUserAvailableCreditsFlowInteractor(userRepository)().asLiveData()
    // Set by the page once the chords row is measured, so the lock guide line can be placed.
    val chordsLockFlow = MutableStateFlow(false)

    // Not a child of viewModelScope, so onCleared cancels it explicitly. The SupervisorJob keeps a
    // failing child from cancelling the others.
    private val onTaskFocusCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Each setup call only launches a coroutine, so init returns without waiting for any flow. For
    // that reason, user and playableTask may still be unset when the first emissions arrive.
    init {
        setupUserUpdateListener()
        setupTaskUpdate()
        refreshChords(dispatcher)
        setupCurrentTaskObserver()
        setupIsNewPaywallOnMobile()
        startTaskAdaptIfNeeded()
        viewModelScope.launch { collectPlayableTaskUpdates() }
        // As the page's song opens: a song past the user's plan's time limit offers the upgrade (TimeLimitationPaywallSetup.kt).
        viewModelScope.launch { setupTimeLimitationPaywall() }
    }

    /** Once the page's task is known, an outdated song is sent to be processed again (TaskAdapt.kt). */
    private fun startTaskAdaptIfNeeded() {
        // firstOrNull passes null when pageTask emits nothing, that is, when there is neither an
        // opening task nor a current task.
        viewModelScope.launch { adaptTaskIfNeeded(pageTask.firstOrNull()) }
    }

    private fun setupUserUpdateListener() {
        viewModelScope.launch {
            userRepository.getCurrentUserAsFlow().collect { loggedInUser ->
                user = loggedInUser
            }
        }
    }

    private fun setupTaskUpdate() {
        viewModelScope.launch {
            // The repository's task list replaces the whole list on every emission.
            mixerRepository.getTasksFlow().collect { tasks ->
                tasksLiveData.value = tasks
            }
        }
        viewModelScope.launch {
            (mixerRepository as MixerRepositoryImpl).playableTaskFlow.collect {
                // The emitted value is ignored and only triggers a re-read. With no
                // playableTask, null is posted to taskLiveData.
                taskLiveData.value = getMostUpdatedPlayableTask()
            }
        }
    }

    private fun refreshChords(dispatcher: CoroutineDispatcher) {
        // The given dispatcher replaces the main dispatcher of onTaskFocusCoroutineScope for this
        // collector only. The state follows the task the mixer holds: the capo pitch is read from
        // its stored mixer state, which the mixer repository has only once the task is set up.
        onTaskFocusCoroutineScope.launch(dispatcher) {
            // flatMapLatest drops the chords flow of the previous task when the current task
            // changes, so a stale task's state cannot overwrite the new one.
            getCurrentPlayableTaskInteractor().filterNotNull().flatMapLatest { getChordsStateInteractor(it) }.collect { state ->
                chordsStateFlow.value = state
            }
        }
    }

    private fun setupCurrentTaskObserver() {
        viewModelScope.launch {
            // Every emission is handled, null included, so taskLiveData can become null here.
            getCurrentPlayableTaskInteractor().collect { task ->
                taskLiveData.value = task
                // playableTask keeps the task this screen was opened with. It is taken from
                // the current task only when none was given, and later emissions never replace it.
                if (playableTask == null) {
                    playableTask = task
                }
                // Runs after playableTask is possibly set above, because the listener reads
                // playableTask and does nothing while it is null.
                startTrackControlStatesListener()
                // Restarted on each current-task emission so the settings follow playableTask and
                // the user known at that moment.
                setupPlayerSettingsUpdate()
            }
        }
    }

    private var playerSettingsJob: kotlinx.coroutines.Job? = null

    // The merged settings of the screen's task; the chords view follows their chords flag.
    private fun setupPlayerSettingsUpdate() {
        // Cancelling first ensures that only the newest settings collector writes to the two
        // LiveData values.
        playerSettingsJob?.cancel()
        playerSettingsJob = viewModelScope.launch {
            // A null flow, when there is no playableTask, ends the coroutine without touching
            // either LiveData.
            getPlayerSettingsFlow()?.collect { settings ->
                playerSettingsLiveData.value = settings
                isChordsEnabledLiveData.value = settings.isChordEnabled
            }
        }
    }

    private fun setupIsNewPaywallOnMobile() {
        viewModelScope.launch {
            getNewPaywallMobileInteractor().collect { show ->
                isNewPaywallOnMobile.value = show == true
            }
        }
    }

    // Prefers the current playable task when it refers to the same task as the one this screen was opened with.
    private suspend fun getMostUpdatedPlayableTask(): PlayableTask? {
        // Without an opening or adopted task there is nothing to compare against, so the result is
        // null.
        val task = playableTask ?: return null
        val currentTask = getCurrentPlayableTaskInteractor().first()
        // Example: opened with task T, while the current task is a newer copy of T, gives the
        // current copy. If the current task is null or a different task, T itself is returned.
        return if (currentTask != null && currentTask.isSameTask(task)) currentTask else task
    }

    override fun onCleared() {
        // Stops the chords collector and anything else launched on the private scope.
        onTaskFocusCoroutineScope.cancel()
        // The check also passes while the value is null, so an unknown focus state is reset as
        // well.
        if (isTaskFocusedLiveData.value != false) {
            onTaskFocusScope.coroutineContext.cancelChildren()
            isFirstTaskFocus = true
            isTaskFocusedLiveData.value = false
        }
        // Cancels the children of the shared focus scope, such as the track-state collector, while
        // leaving the scope itself usable.
        onTaskFocusScope.coroutineContext.cancelChildren()
        isFirstTaskFocus = true
    }

    private suspend fun getPlayerSettingsFlow(): Flow<PlayerSettings>? =
        withContext(onTaskFocusDispatcher) {
            // Switched to onTaskFocusDispatcher only for building the flow. The settings are
            // merged for the current user id and playableTask's taskId.
            playableTask?.let { playerSettingsRepository.getMergePlayerSettingFlow(user?.uuid.orEmpty(), it.taskId) }
        }

    // A volume slider is being moved; row updates wait until shortly after it is released.
    internal var isVolumeChanging = false
    // Goes false for 250 ms after startDelayedUiUpdateAllow is called.
    internal var uiUpdateAllowed = true

    // Each call launches its own timer on viewModelScope, and earlier timers are not cancelled.
    fun startDelayedUiUpdateAllow() {
        uiUpdateAllowed = false
        viewModelScope.launch {
            delay(250L)
            uiUpdateAllowed = true
        }
    }

    // A track row's mute toggle: the track is toggled by id and counts as interacted.
    fun toggleTrackActivatedState(trackType: TrackType, trackId: String) {
        // The toggle and the interaction check run in this order inside one coroutine, so the
        // check sees the state after the toggle.
        viewModelScope.launch {
            toggleTrackIsActivatedInteractor(trackId)
            onTrackInteracted(trackId)
        }
    }

    // A stem the user changed counts as interacted once, when it is activated or audible.
    internal suspend fun onTrackInteracted(trackId: String) {
        // Only stem tracks that the operator knows count. Unknown ids and other track types return
        // without tracking.
        val track = (mixerOperator as MoisesMixerOperator).findTrackById(trackId) as? StemTrack ?: return
        // Each stem is reported at most once, based on the tracker's set of interacted ids.
        if (trackInteractionTracker.interactedTrackIds.contains(track.id)) return
        val state = (mixerRepository as MixerRepositoryImpl).getTrackState(track) ?: return
        // Example: a stem that is deactivated with volume 0.0 is not reported, while the same stem
        // at volume 0.5 is reported.
        if (state.isActivated || state.volume != 0.0f) trackInteractionTracker.trackInteracted(track)
    }

    private var chordsLockToolTipJob: Job? = null

    fun onChordLockIconFocused(focused: Boolean) {
        // Launched because the update suspends while reading player settings. A newer focus
        // change replaces any update still waiting.
        chordsLockToolTipJob?.cancel()
        // The update is launched on viewModelScope, and any pending update from an earlier focus
        // change is cancelled first.
        chordsLockToolTipJob = viewModelScope.launch { updateShowChordsLockToolTip(focused) }
    }

    fun startTrackControlStatesListener() {
        // The old collector is cancelled even when playableTask is null, so track states stop
        // updating until a task is set.
        trackControlStatesJob?.cancel()
        trackControlStatesJob = null
        playableTask?.let { task ->
            chords = null
            // Launched on onTaskFocusScope, which is why the states are posted with postValue
            // rather than set.
            trackControlStatesJob = onTaskFocusScope.launch {
                getTaskTrackControlStatesInteractor(task).collect { states ->
                    trackStatesLiveData.postValue(states)
                }
            }
        }
    }

    suspend fun updateShowChordsLockToolTip(show: Boolean) {
        // A repeated request for the value already shown returns early, before any player settings
        // are read.
        if (chordsLockToolTipState.value == show) return
        // Takes one snapshot of the merged settings. Without a playableTask the snapshot is null,
        // and chords then count as disabled.
        val settings = getPlayerSettingsFlow()?.first()
        val isChordEnabled = settings != null && settings.isChordEnabled
        // Example: with focused true, chords enabled, neither tooltip shown yet, and no limited
        // feature (which counts as Chords), the tooltip is shown. If any one of these differs,
        // false is stored instead.
        val shouldShowChordsLockToolTip = show &&
            !paywallControls.isChordsLockToolTipShown &&
            (paywallControls.limitedFeature ?: LimitedFeatures.Chords) == LimitedFeatures.Chords &&
            !paywallControls.isLockToolTipShown &&
            isChordEnabled
        chordsLockToolTipState.value = shouldShowChordsLockToolTip
        // Both flags are set only when the tooltip is actually shown, so a later focus change will
        // not show it again.
        if (shouldShowChordsLockToolTip) {
            paywallControls.isChordsLockToolTipShown = true
            paywallControls.isLockToolTipShown = true
        }
    }
}
