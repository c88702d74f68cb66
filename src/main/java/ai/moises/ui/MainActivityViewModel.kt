/*
 * Holds the main screen's state and starts its background work as soon as it is created, exposing
 * each result as LiveData for MainActivity to observe. The init block launches one job per
 * concern: login and user refresh, main destination, connectivity, current user, auth state,
 * paywall flag and the skills-and-goals test. Jobs that post from the injected dispatcher run in
 * mainScope and use postValue, while viewModelScope collectors run on the main thread and set
 * values directly. Deep links, shared uploads, onboarding results and recorder stops come in
 * through public methods and are resolved into the same LiveData fields.
 */
package ai.moises.ui

import ai.moises.analytics.ABTestControlEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.Task
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.playersettings.PlayerSettingsType
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractorImpl
import ai.moises.domain.interactor.enablemarketingemailifneededinteractor.EnableEmailMarketingIfNeededInteractor
import ai.moises.domain.interactor.getFairUsageFormUrl.GetFairUsageFormUrlInteractorImpl
import ai.moises.domain.interactor.getjamsessioninteractor.GetJamSessionSetlistInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.domain.interactor.markchordsbadgeasopenedinteractor.MarkChordsBadgeAsOpenedInteractor
import ai.moises.domain.interactor.refreshfeaturelimitation.RefreshFeatureLimitationInteractorImpl
import ai.moises.domain.interactor.refreshfeaturesconfigsinteractor.RefreshAvailableFeatureConfigsInteractor
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.taskcreation.TaskCreationInteractorImpl
import ai.moises.domain.interactor.triggerslowprocessingbannerinteractor.TriggerSlowProcessingBannerInteractor
import ai.moises.domain.interactor.trypreloadfirstdemosonginteractor.TryPreloadFirstDemoSongInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.deeplinkprocessor.ValidationDeepLinkProcessor
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityState
import ai.moises.utils.UserPreferencesManager
import ai.moises.utils.audiofocushelper.AudioFocusHelper
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkAction
import android.net.Uri
import java.net.URI
import androidx.lifecycle.LiveData
import ai.moises.ui.main.MainDestination
import authstate.AuthState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import ai.moises.analytics.PlaylistEvent
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import skillsandgoals.TriggerSkillsAndGoalsOnBoardingABTestInteractor
import ai.moises.purchase.PurchaseListener

/**
 * Most dependencies are internal rather than private so that helper classes given this view model,
 * such as UserRefresh, AuthStateCollector and OnboardingFinishedBlock, can reach them.
 */
class MainActivityViewModel internal constructor(internal val dispatcher: CoroutineDispatcher,
                            internal val playerSettingsRepository: PlayerSettingsMarker,
                            internal val userRepository: UserMarker,
                            private val trackRepository: TrackRepositoryImpl,
                            internal val mixerOperator: MoisesMixerOperator,
                            audioFocusHelper: AudioFocusHelper,
                            private val mixerRepository: MixerRepositoryCallbacks,
                            internal val authManager: AuthManagerImpl,
                            internal val taskCreationInteractor: TaskCreationInteractorImpl,
                            internal val defaultSeparationOptionInteractor: DefaultSeparationOption,
                            internal val purchaseManager: PurchaseListener,
                            internal val deepLinkProcessor: ValidationDeepLinkProcessor,
                            internal val downloadPlayableTracksInteractor: DownloadPlayableTracksInteractorImpl,
                            internal val getFairUsageFormUrlInteractor: GetFairUsageFormUrlInteractorImpl,
                            playlistRepositoryImpl: PlaylistRepositoryImpl,
                            internal val userSharedPreferences: UserStore,
                            internal val userCommunicationPreferencesManager: UserPreferencesManager,
                            internal val notificationUtils: NotificationUtils,
                            internal val getUserOfferingInteractor: UserOfferingMarker,
                            internal val refreshAvailableFeatureConfigsInteractor: RefreshAvailableFeatureConfigsInteractor,
                            internal val refreshFeatureLimitationInteractor: RefreshFeatureLimitationInteractorImpl,
                            internal val featuresConfigRepository: FeatureConfigSource,
                            internal val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
                            private val identifyUserInteractor: IdentifyUserCollector,
                            internal val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor,
                            internal val getJamSessionSetlistInteractor: GetJamSessionSetlistInteractor,
                            private val recorderOperator: MoisesRecorderOperator,
                            internal val enableEmailMarketingIfNeededInteractor: EnableEmailMarketingIfNeededInteractor,
                            internal val tryPreloadFirstDemoSongInteractor: TryPreloadFirstDemoSongInteractor,
                            internal val taskRepository: TaskMarker,
                            internal val songSettingsService: StateServiceHolder,
                            internal val markChordsBadgeAsOpenedInteractor: MarkChordsBadgeAsOpenedInteractor,
                            internal val triggerSlowProcessingBannerInteractor: TriggerSlowProcessingBannerInteractor,
                            internal val triggerSkillsAndGoalsOnBoardingABTestInteractor: TriggerSkillsAndGoalsOnBoardingABTestInteractor) : ViewModel() {

    private val _userLoggedInState = MutableLiveData<Boolean>()
    val userLoggedInState: LiveData<Boolean> = _userLoggedInState

    private val _userRefreshedState = MutableLiveData<String>()
    val userRefreshedState: LiveData<String> = _userRefreshedState

    // The triple's fields are a Uri, a nullable String and a Boolean; it starts at null, and
    // setupMainDestination posts null again at startup.
    private val _mainDestinationState = MutableLiveData<Triple<Uri, String?, Boolean>?>()
    val mainDestinationState: LiveData<Triple<Uri, String?, Boolean>?> = _mainDestinationState

    private val _connectivityState = MutableLiveData<Boolean>()
    val connectivityState: LiveData<Boolean> = _connectivityState

    private val _currentUserState = MutableLiveData<Boolean>()
    val currentUserState: LiveData<Boolean> = _currentUserState

    internal val _authState = MutableLiveData<AuthState?>()
    val authState: LiveData<AuthState?> = _authState

    internal val _newPaywallState = MutableLiveData<Boolean>()
    val newPaywallState: LiveData<Boolean> = _newPaywallState

    /** Class name of the fragment attached last; FragmentLifecycleCallback writes it, nothing in the app reads it yet. */
    internal val attachedFragmentName = MutableStateFlow<String?>(null)

    private val _skillsAndGoalsState = MutableLiveData<Boolean>()
    val skillsAndGoalsState: LiveData<Boolean> = _skillsAndGoalsState

    private val _analyticsState = MutableLiveData<Boolean>()
    val analyticsState: LiveData<Boolean> = _analyticsState

    private val _openTaskState = MutableLiveData<PlayableTask>()
    val openTaskState: LiveData<PlayableTask> = _openTaskState

    // Collects the current user only while this LiveData has active observers.
    val currentUserLiveData = liveData { emitSource(userRepository.getCurrentUserAsFlow().asLiveData()) }

    private val _loadingState = MutableLiveData<Boolean?>(null)
    val loadingState: LiveData<Boolean?> = _loadingState

    private val _errorState = MutableLiveData<Throwable>()
    val errorState: LiveData<Throwable> = _errorState

    // A plain var with no synchronisation, so it should only be read and written from one thread.
    internal var deepLinkHandled = false

    val mainDestination = MutableLiveData<MainDestination?>()
    // Written by processDataUri before the link is resolved, so the source is already in place
    // when deepLinkResult changes.
    internal var pendingDeepLinkSource: DeepLinkSource? = null

    private val remoteConfig = RemoteConfigFlags.instance
    // SupervisorJob keeps one failing child from cancelling the others; Dispatchers.Main is only
    // the default, since each launch here passes dispatcher instead.
    private val mainScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // The setup calls only launch coroutines and return at once, so their call order does not fix
    // the order in which their results arrive.
    init {
        setupAlreadyLoggedInState()
        setupAlreadyLoggedInAuthState()
        setupUserRefresh()
        setupMainDestination()
        setupConnectivityStateListener()
        setupCurrentUserUpdate()
        setupAuthStateUpdate()
        setupIsNewPaywallOnMobile()
        setupSkillsAndGoalsABTestAssignmentListener()
    }

    // viewModelScope is cancelled by the ViewModel itself, but mainScope is a separate scope and
    // must be cancelled here or its jobs would outlive the view model.
    override fun onCleared() {
        trackRepository.destroy()
        mainScope.cancel()
    }

    // Posts true when a current user is stored and false otherwise, without waiting for the
    // network refresh below.
    private fun setupAlreadyLoggedInState() {
        mainScope.launch(dispatcher) {
            _userLoggedInState.postValue(userRepository.getCurrentUser() != null)
        }
    }

    // Two independent jobs: the first forces a refresh and then posts the user's uuid, posting
    // nothing if there is no user or no uuid afterwards.
    private fun setupUserRefresh() {
        mainScope.launch(dispatcher) {
            userRepository.refreshUser(forceRefresh = true)
            userRepository.getCurrentUser()?.uuid?.let { _userRefreshedState.postValue(it) }
        }
        // Each sign-in reloads the user.
        mainScope.launch(dispatcher) { UserRefresh(this@MainActivityViewModel).run() }
    }

    // The null is posted from mainScope on dispatcher, while collectMainDestination runs in
    // viewModelScope and stops when the view model is cleared.
    private fun setupMainDestination() {
        mainScope.launch(dispatcher) {
            _mainDestinationState.postValue(null)
        }
        viewModelScope.launch { collectMainDestination() }
    }

    private fun setupConnectivityStateListener() {
        viewModelScope.launch {
            // IDLE: Android has not reported the network yet.
            ConnectivityMonitor.connectivityStateFlowReadOnly.collect {
                // Any state other than AVAILABLE maps to false; skipping IDLE leaves the last
                // published value unchanged.
                if (it != ConnectivityState.IDLE) _connectivityState.value = it == ConnectivityState.AVAILABLE
            }
        }
    }

    private fun setupCurrentUserUpdate() {
        viewModelScope.launch {
            // setupAnalytics suspends inside the collector, so the next user emission is not
            // handled until analytics setup for the current one has finished.
            userRepository.getCurrentUserAsFlow().collect { user ->
                _currentUserState.value = user != null
                // Each user registers the device's push token, as the user collector
                // (MainActivityStateCollector, mode 0) launches it.
                if (user != null) viewModelScope.launch { registerFCMToken() }
                // Runs for every emission, including a signed-out user, in which case analytics is
                // set up with a null uuid.
                setupAnalytics(user?.uuid)
            }
        }
    }

    private fun setupAuthStateUpdate() {
        viewModelScope.launch {
            // Every auth state goes to AuthStateCollector, which starts the sign-in and sign-out
            // jobs and then publishes the state. This collector runs apart from the one above,
            // so the two do not wait on each other.
            authManager.authState.collect(AuthStateCollector(this@MainActivityViewModel))
        }
    }

    // The comparison with true turns both false and null emissions into false.
    private fun setupIsNewPaywallOnMobile() {
        viewModelScope.launch {
            getNewPaywallMobileInteractor.invoke().collect { _newPaywallState.value = it == true }
        }
    }

    private fun setupSkillsAndGoalsABTestAssignmentListener() {
        mainScope.launch(dispatcher) {
            // The interactor's result is posted once at startup; nothing here runs it again.
            _skillsAndGoalsState.postValue(triggerSkillsAndGoalsOnBoardingABTestInteractor.invoke())
        }
    }

    // Writes the settings back as LOCAL settings, the same type it reads.
    internal suspend fun disableChordsToTask(songUUID: String) {
        // Keeps every other stored setting and only turns chords off. The read runs on
        // the caller's context, and the save runs on dispatcher.
        mergedPlayerSettings(songUUID).also {
            savePlayerSettings(
                songUUID, it.copy(
                    isChordEnabled = false
                )
            )
        }
    }

    // The result of the repository save is returned as the value of withContext.
    private suspend fun savePlayerSettings(songUUID: String, playerSettings: PlayerSettings) =
        withContext(dispatcher) {
            playerSettingsRepository.savePlayerSettings(songUUID, playerSettings, PlayerSettingsType.LOCAL)
        }

    // The song's own stored settings
    private suspend fun mergedPlayerSettings(songUUID: String): PlayerSettings =
        playerSettingsRepository.getPlayerSettings(songUUID, PlayerSettingsType.LOCAL)

    // When the mixer has no state flow or no current state, the left side is null, so the task is
    // only treated as current if its own taskId is also null.
    fun isCurrentTask(playableTask: PlayableTask): Boolean =
        mixerRepository.getMixerStateFlow()?.value?.taskID == playableTask.taskId

    // Forces a refresh but does not post userRefreshedState; observers of the current-user flow
    // see any change.
    fun reloadUser() {
        viewModelScope.launch {
            userRepository.refreshUser(forceRefresh = true)
        }
    }

    // Reads each flag through getFeatureConfig with the flag's key and its value as the second
    // argument. Analytics is configured with the user's uuid and whether RudderStack lifecycle
    // events are on. The control event is logged only when the control-test flag is true, and
    // carries the experiment flag's value, so every call, one per user emission, can log it again.
    internal suspend fun setupAnalytics(userUUID: String?) {
        val isRudderStackEnabled = featuresConfigRepository
            .getFeatureConfig(
                AppFeatureConfig.RudderStackLifeCycleEvents.key,
                AppFeatureConfig.RudderStackLifeCycleEvents.value
            )
        AnalyticsManager.setup(
            userUUID = userUUID,
            config = AnalyticsConfig(isRudderStackEnabled)
        )
        val isControlTestEnabled = featuresConfigRepository
            .getFeatureConfig(
                AppFeatureConfig.ControlTestKillerFlag.key,
                AppFeatureConfig.ControlTestKillerFlag.value
            )
        if (isControlTestEnabled) {
            val controlTestExperimentEnabled = featuresConfigRepository
                .getFeatureConfig(
                    AppFeatureConfig.ControlTestRemoteConfig.key,
                    AppFeatureConfig.ControlTestRemoteConfig.value
                )
            AnalyticsManager.logEvent(ABTestControlEvent(controlTestExperimentEnabled))
        }
    }

    /** The action that the last deep link resolved to; MainActivity carries it out. */
    val deepLinkResult = MutableLiveData<DeepLinkAction?>()

    // Posts the action from dispatcher, so observers may receive it after this method returns.
    fun processDataUri(uri: Uri, deepLinkSource: DeepLinkSource?) {
        pendingDeepLinkSource = deepLinkSource
        viewModelScope.launch(dispatcher) {
            // The Android Uri is re-parsed as java.net.URI from its string form; a string that URI
            // rejects throws inside this coroutine and no action is posted.
            deepLinkResult.postValue(deepLinkProcessor.process(URI(uri.toString())))
        }
    }

    /** A file or a link that another app shared, kept until an upload screen opens. */
    val sharedFile = MutableLiveData<File?>()
    val sharedUrl = MutableLiveData<String?>()

    /** The sign-in under way and its outcome; the home screen clears both when it is destroyed. */
    val authTask = MutableLiveData<Any?>()
    val loginResult = MutableLiveData<Any?>()

    // Sets values directly, so it must be called on the main thread.
    fun clearUploadState() {
        sharedFile.value = null
        sharedUrl.value = null
    }

    /** The fair usage form's address, once loadFairUsageFormUrl has fetched it. */
    val fairUsageFormUrl = MutableLiveData<String>()

    // viewModelScope runs on the main thread, so the value can be set directly after the
    // suspending call returns.
    fun loadFairUsageFormUrl() {
        viewModelScope.launch {
            fairUsageFormUrl.value = getFairUsageFormUrlInteractor()
        }
    }

    /** Opens the jam session setlist in the activity; nothing opens when the user has none. */
    suspend fun openJamSessionSetlist(activity: MainActivity, source: PlaylistEvent.PlaylistSource) {
        // Can be called from any context; only the activity call is moved to the main thread.
        val playlist = getJamSessionSetlistInteractor() ?: return
        withContext(Dispatchers.Main) {
            activity.openPlaylist(playlist, source)
        }
    }

    /** The task an upload created; MainActivity opens its mixer loading screen, then clears it. */
    val taskLiveData = MutableLiveData<Task?>()
    // The same LiveData as taskLiveData, exposed read-only.
    val onUploadTypeSelected: LiveData<Task?> = taskLiveData

    /** Set by enableNotification: true while the system still blocks the app's notifications. */
    internal val _notificationsEnabledState = MutableLiveData<Boolean>()
    val showRequestNotification: LiveData<Boolean> = _notificationsEnabledState

    /** For a non-legacy user whose uploads are blocked: true offers the paywall, false the free-plan dialog. */
    val fairUsageUrlNotLegacy: LiveData<Boolean> get() = newPaywallState

    // Null entries are removed before the block runs, so an array of [a, null, b] arrives as [a,
    // b], while a null array stays null.
    fun onOnboardingFinished(pageTimes: Array<OnboardingPageViewTime?>?, finishedWithSkip: Boolean) {
        viewModelScope.launch(dispatcher) {
            OnboardingFinishedBlock(this@MainActivityViewModel, pageTimes?.filterNotNull()?.toTypedArray(), finishedWithSkip)()
        }
    }

    // Listeners are told the recorder stopped even when it was not recording, so each
    // onRecorderStopped handler must cope with being called while the recorder is idle.
    fun stopRecorder() {
        if (recorderOperator.isRecording) {
            recorderOperator.stopRecorderService()
        }
        for (holder in recorderOperator.listeners) {
            holder.onRecorderStopped()
        }
    }

}
