/*
 * Backs a playlist screen by loading one playlist's entity, songs, uploads and header state and
 * republishing them to the fragment as LiveData and state flows. The init block starts separate
 * coroutines, and each one collects a single interactor or repository flow (playlist entity, task
 * list, downloads, offload, delete and remove status, playable task, errors) into its own holder.
 * Collectors that run on the injected dispatcher write LiveData with postValue, while collectors
 * left on viewModelScope's main dispatcher set value directly. uiState gathers button flags,
 * delete state, removed task ids and upload rows through copy-based updates, so each writer
 * changes only its own fields. refresh re-checks availability, restarts pagination and marks
 * shared setlist notifications read, and onCleared cancels job and clears the repository's
 * pagination if the repository still points at this playlist.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.PlaylistEvent
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.GetLatestPlaylistUploadsStateUseCaseImpl
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.StoppedSession
import ai.moises.data.SessionState
import ai.moises.data.UploadState
import ai.moises.download.TaskDownloadState
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.PlaylistType
import ai.moises.data.model.Task
import ai.moises.data.model.Video
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.notificationrepository.NotificationRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferences
import ai.moises.domain.interactor.canceluploadinteractor.CancelUploadInteractor
import ai.moises.domain.interactor.enablecollaborativenotification.EnableCollaborativeNotification
import ai.moises.domain.interactor.getisplaylistavailableinteractor.GetIsPlaylistAvailableInteractor
import ai.moises.domain.interactor.readsetlitsnotificationsinteractor.ReadSetlistNotificationsInteractor
import ai.moises.domain.interactor.shouldshowsetlistnotificationinteractor.ShouldShowSetlistNotificationInteractor
import ai.moises.domain.interactor.tasklisting.TaskListInteractor
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractor
import ai.moises.domain.model.Playlist
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.tracker.playlisttracker.PlaylistTrackerImpl
import ai.moises.ui.songslist.TaskItem
import ai.moises.ui.songslistheader.SongUploadState
import ai.moises.ui.playlist.invitemembers.TransformFlow
import ai.moises.utils.UserPreferencesManager
import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import video.GetOpenVideoActionInteractor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import calladapter.RepositoryCallAdapter as SetNotificationToReadInteractor
import cyleno.DeletePlaylistsInteractor
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import resources.ResourceProvider
import video.SelectVideoInteractor
import app.prefs.TokenPreferences

/**
 * playlist may be null. In that case setupPlaylist only registers a null id and starts the
 * task-list collector, and the header observer, library check, removal listener and upload rows
 * are all skipped. A null playlistSource leaves the tracker untouched.
 */
internal class PlaylistViewModel(
    private val playlist: Playlist?,
    playlistSource: PlaylistEvent.PlaylistSource?,
    internal val playlistRepository: PlaylistRepositoryContract,
    internal val playlistTaskListInteractor: TaskListInteractor,
    internal val cyleNoInteractor: DeletePlaylistsInteractor,
    internal val taskOffloadInteractor: TaskOffloadInteractor,
    internal val taskRepository: TaskRepository,
    internal val playlistTracker: PlaylistTrackerImpl,
    internal val dispatcher: CoroutineDispatcher,
    private val playlistProcessor: PlaylistProcessor,
    internal val userRepository: UserRepository,
    internal val resourcesProvider: ResourceProvider,
    private val playlistUnsubscriber: PlaylistUnsubscriber,
    private val notificationUtils: NotificationUtils,
    private val userPreferencesManager: UserPreferencesManager,
    private val featuresConfigRepository: FeatureConfigRepository,
    internal val refreshPlaylistInteractor: RefreshPlaylistInteractor,
    internal val getIsPlaylistAvailableInteractor: GetIsPlaylistAvailableInteractor,
    internal val shouldShowSetlistNotificationInteractor: ShouldShowSetlistNotificationInteractor,
    internal val setlistNotificationCountSharedPreference: TokenPreferences,
    private val setNotificationToReadInteractor: SetNotificationToReadInteractor,
    internal val notificationRepository: NotificationRepository,
    private val readSetlistNotificationsInteractor: ReadSetlistNotificationsInteractor,
    internal val setlistMemberRepository: SetlistMemberRepository,
    private val userSharedPreferences: UserSharedPreferences,
    internal val enableCollaborativeNotification: EnableCollaborativeNotification,
    private val getLatestPlaylistUploadsStateUseCase: GetLatestPlaylistUploadsStateUseCaseImpl,
    internal val cancelUploadInteractor: CancelUploadInteractor,
    private val selectedVideoInteractor: SelectVideoInteractor,
    internal val openVideoActionInteractor: GetOpenVideoActionInteractor,
) : ViewModel() {
    companion object {
        /**
         * Playlist types whose task removals are collected in setupRemoveTasksStateListener. Other
         * types never get tasksRemoved filled or a refresh after removal.
         */
        internal val ALLOWED_PLAYLIST_TYPES = listOf(
            PlaylistType.Branded,
            PlaylistType.JamSession,
            PlaylistType.Collection
        )
    }

    // Cancelled in onCleared when it is set.
    internal var job: Job? = null
    internal var collectorJob: Flow<List<TaskItem>>? = null
    var songsListState: TaskItem? = null
    var currentPlaylist: Playlist? = playlist

    internal var initialFlag: Boolean? = false

    val playlistLiveData: MutableLiveData<Playlist?> = MutableLiveData(playlist)
    val userLiveData: MutableLiveData<SessionState> = MutableLiveData(ActiveSession.instance)
    val isAvailableLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    // False once a guest's library is found empty: that disables adding songs, the playlist stays open.
    val hasTaskOnLibraryLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorLiveData = MutableLiveData(false)
    // Starts with empty strings and lists and ActiveSession in the session-typed fields. Every
    // later change goes through uiState.update with copy, so concurrent collectors don't overwrite
    // each other's fields.
    val uiState: MutableStateFlow<PlaylistUiState> = MutableStateFlow(
        PlaylistUiState(
            "", "", "", "", false, false, "", 3, "", null, "",
            emptyList(), ActiveSession.instance, ActiveSession.instance, emptyList(), 0, emptyList(), null
        )
    )
    val tasksLiveData: MutableLiveData<List<TaskItem>> = MutableLiveData()
    internal val offloadLiveData: MutableLiveData<UploadState> = MutableLiveData()
    val downloadLiveData: MutableLiveData<List<TaskDownloadState>> = MutableLiveData()
    val currentVideoLiveData: MutableLiveData<PlayableTask?> = MutableLiveData(null)
    val eventLiveData: MutableLiveData<Event?> = MutableLiveData()
    val searchQueryLiveData = MutableLiveData("")
    val progressState = MutableStateFlow(-1f)
    val downloadProgressState = MutableStateFlow(-1f)
    val emptyListState = MutableStateFlow(emptyList<TaskItem>())
    /** Task ids the fragment removed from this playlist. */
    val removedTaskIds = MutableStateFlow(emptyList<String>())
    /** Bottom edge of the header's title, written by the header on each layout pass. */
    val playlistNameY = MutableStateFlow(0f)
    /** The playlist's background from its metadata; the fragment paints it. */
    val taskStatusEvents = MutableLiveData<PlaylistBackground>()

    /** Uploads already tracked as songs added to the playlist. */
    internal val pendingItems: ArrayList<Long> = arrayListOf()

    // Read-only views of the mutable holders above, for the fragment to observe.
    val playlistData: LiveData<Playlist?> = playlistLiveData
    val user: LiveData<SessionState> = userLiveData
    val offload = offloadLiveData
    val download = downloadLiveData
    val currentVideo: LiveData<PlayableTask?> = currentVideoLiveData
    val event: LiveData<Event?> = eventLiveData
    val isAvailable: LiveData<Boolean> = isAvailableLiveData
    val isLoading: LiveData<Boolean> = isLoadingLiveData
    val error = errorLiveData
    val uiStateFlow: StateFlow<PlaylistUiState> = uiState
    val tasks: LiveData<List<TaskItem>> = tasksLiveData
    val searchQuery: LiveData<String> = searchQueryLiveData

    init {
        // Runs on the injected dispatcher, which is why setupPlaylist posts to LiveData instead of
        // setting it.
        viewModelScope.launch(dispatcher) {
            setupPlaylist(playlist)
        }
        // The header (title, owner line, members, video) follows the stored playlist and its members.
        playlist?.let { viewModelScope.launch { PlaylistObserverJob(this@PlaylistViewModel, it)(this) } }
        // Called before the delete listener is launched below, so that listener starts from the
        // reset status.
        cyleNoInteractor.resetDeleteStatus()
        viewModelScope.launch(dispatcher) {
            setupRemoveTasksStateListener()
        }
        viewModelScope.launch(dispatcher) {
            setupDeleteStateListener()
        }
        viewModelScope.launch(dispatcher) {
            fetchHasTaskOnLibrary()
        }
        // The tracker is reset and re-armed only when the screen was opened with a source. The
        // source is set, added media sources start as a fresh ordered set, and tracking is
        // switched on.
        if (playlistSource != null) {
            playlistTracker.also { playlistTracker ->
                playlistTracker.resetTracking(true)
                playlistTracker.playlistSource = playlistSource
                playlistTracker.addedMediaSources = linkedSetOf()
                playlistTracker.isTracking = true
            }
        }
        // This collector and the three after it run on viewModelScope's default main dispatcher,
        // so the ones that set LiveData.value directly are on the main thread.
        viewModelScope.launch {
            setupCurrentPlayableTask()
        }
        viewModelScope.launch {
            setupExceptionConnectivityError()
        }
        viewModelScope.launch {
            setupTasksDownloadState()
        }
        viewModelScope.launch {
            setupOffloadState()
        }
    }

    // Used only by setupPlaylist, and only once the playlist id is known to be non-null.
    private suspend fun getUploadsState(playlistUid: String) = TransformFlow(getLatestPlaylistUploadsStateUseCase(
        playlistUid
    ), this, 1)

    // memberCount of zero hides both buttons. For example, memberCount 2 on a guest playlist with
    // viewOnly false gives showAddButton true and showInviteButton false, because invites also
    // need a non-guest, non-global playlist.
    internal fun updatePlaylistFlags(playlist: Playlist, memberCount: Int) {
        val hasMembers: Boolean = memberCount > 0
        uiState.update {
            it.copy(
                showAddButton = hasMembers &&
                        (!playlist.isGuest || !playlist.viewOnly),
                showInviteButton = hasMembers &&
                        !playlist.isGuest &&
                        !playlist.isGlobal,
            )
        }
    }

    // Mirrors the delete interactor's status into uiState.deleteState for the fragment.
    private fun setSelectedState(state: SessionState) {
        uiState.update {
            it.copy(
                deleteState = state
            )
        }
    }

    // The repository must be a PlaylistRepositoryImpl for the cast to succeed. Pagination is
    // cleared only if the repository's current id still equals this playlist's id, so a playlist
    // set there since keeps its pagination.
    override fun onCleared() {
        job?.cancel()
        (playlistRepository as PlaylistRepositoryImpl).let {
            if (it.getCurrentPlaylistId() == playlist?.id) {
                it.setPlaylistPagination(null, null)
            }
        }
    }

    private suspend fun fetchHasTaskOnLibrary() {
        val playlist = playlist ?: return
        // Only Guest-type playlists check the user's library. For any other type,
        // hasTaskOnLibraryLiveData stays true.
        if (playlistProcessor.getPlaylistType(playlist) != PlaylistType.Guest) {
            return
        }

        // runCatching turns any thrown exception into null, which leaves the default untouched.
        // The task repository must be a TaskRepositoryImpl to reach its remote data source.
        val hasTaskResponse = runCatching { DataLoaded((taskRepository as TaskRepositoryImpl).remoteDataSource.hasTaskOnLibrary()) }.getOrNull()
        // Only an explicit Success(false) marks the library empty. Failures and other
        // states leave the default of true.
        if (hasTaskResponse is DataLoaded<*> && hasTaskResponse.value == false) {
            hasTaskOnLibraryLiveData.postValue(false)
        }
    }

    private suspend fun setupRemoveTasksStateListener() {
        val playlist = playlist ?: return
        // Playlists outside ALLOWED_PLAYLIST_TYPES return here, and their removal states are never
        // collected.
        if (playlistProcessor.getPlaylistType(playlist) !in ALLOWED_PLAYLIST_TYPES) {
            return
        }

        playlistRepository.removeTasksStateFlow.collect { state ->
            when (state) {
                is DataLoaded<*> -> {
                    isLoadingLiveData.postValue(false)
                    // The loaded value is taken as the list of removed task ids. Its size feeds
                    // the tracker, so removing 3 songs tracks 3.
                    val tasksUids = state.value as List<String>
                    uiState.update {
                        it.copy(
                            tasksRemoved = tasksUids
                        )
                    }
                    playlistTracker.trackRemoveTasks(tasksUids.size)
                    // Reloads availability and the song pages so the removed songs disappear.
                    refresh()
                }
                is DataFailed -> {
                    isLoadingLiveData.postValue(false)
                }
                // StoppedSession marks a removal in progress: the spinner turns on here, and
                // either DataLoaded or DataFailed turns it off.
                StoppedSession -> {
                    isLoadingLiveData.postValue(true)
                }
                else -> {}
            }
        }
    }

    private suspend fun setupExceptionConnectivityError() {
        playlistTaskListInteractor.errors.collect {
            // Every error emission maps to the same ConnectivityError event, whatever its payload.
            // It is set directly because this collector runs on the main dispatcher.
            eventLiveData.value = Event.ErrorEvent.ConnectivityError
        }
    }

    // Collects for the whole view model lifetime, starting after the reset done in init.
    private suspend fun setupDeleteStateListener() {
        cyleNoInteractor.deleteStatus.collect { state ->
            setSelectedState(state)
        }
    }

    // Posts each offload state as it arrives. Nothing here filters by playlist.
    private suspend fun setupOffloadState() {
        taskOffloadInteractor.stateFlow.collect {
            offloadLiveData.postValue(it)
        }
    }

    private suspend fun setupTasksDownloadState() {
        // If the interactor exposes no downloaded-tasks flow, this returns at once and
        // downloadLiveData is never set.
        playlistTaskListInteractor.downloadedTasks?.collect { downloadLiveData.postValue(it) }
    }

    // Each playable task emitted, including null, replaces currentVideoLiveData's value on the
    // main thread.
    private suspend fun setupCurrentPlayableTask() {
        playlistTaskListInteractor.playableTasks.collect { task ->
            currentVideoLiveData.value = task
        }
    }

    private suspend fun setupPlaylist(playlist: Playlist?) {
        // The repository is pointed at this playlist's id before the shared state flow is
        // collected. A null playlist passes a null id.
        // The songs' pager is registered for the playlist first.
        playlistTaskListInteractor.onPlaylistUpdated(playlist?.id)
        // Launched as its own coroutine because collect never returns, which would otherwise block
        // the playlist collection below. It runs on the main dispatcher, so setting value is
        // allowed.
        viewModelScope.launch { playlistTaskListInteractor.taskList.collect { tasksLiveData.value = it } }
        // The playlist's pending uploads, as rows above its songs.
        viewModelScope.launch { getUploadsState(playlist?.id ?: return@launch).collect { uploads -> uiState.update { it.copy(uploadSongs = uploads as List<SongUploadState>) } } }
        playlistRepository.setPlaylistId(playlist?.id)
        // A null id ends setupPlaylist here. A null entity maps to a null state, which falls to
        // the else branch and is ignored. A non-null entity is converted with the current user's
        // id.
        playlistRepository.getPlaylistAsFlow(playlist?.id ?: return).map { entity -> entity?.let { DataLoaded(playlistProcessor.toPlaylist(it, userRepository.getCurrentUserId())) as SessionState } }.collect { state ->
            when (state) {
                is DataLoaded<*> -> {
                    val updatedPlaylist = state.value as? Playlist
                    // Only emissions for the constructor's playlist are applied. If this screen
                    // opened playlist A and an update for B arrives, it is dropped.
                    if (updatedPlaylist != null && updatedPlaylist.id == this.playlist?.id) {
                        currentPlaylist = updatedPlaylist
                        playlistLiveData.postValue(updatedPlaylist)
                        // The background is posted only when metadata exists. Otherwise the last
                        // posted background stays.
                        updatedPlaylist.metadata?.let { taskStatusEvents.postValue(PlaylistBackground(it.backgroundUrl, it.backgroundColor)) }
                        // The flags use the playlist's totalSongs as the count, so a playlist with
                        // 0 songs hides both the add and invite buttons.
                        updatePlaylistFlags(updatedPlaylist, updatedPlaylist.totalSongs)
                    }
                }

                is DataFailed -> {
                    // Sheet suppressed: the failure is reported as a ServerError event with
                    // showSheet false.
                    eventLiveData.postValue(
                        Event.ErrorEvent.ServerError(
                            showSheet = false
                        )
                    )
                }

                else -> {}
            }
        }
    }

    // Returns null without calling the interactor when the playlist has no metadata or no video
    // list.
    fun selectVideo(playlist: Playlist): Video? {
        return playlist.metadata?.videos
            ?.filter { !it.video.isBlank() }
            ?.let { selectedVideoInteractor(it) }
    }

    internal fun isSetlistMemberManagementEnabled(): Boolean {
        // Reads the setlist member management flag by key, passing its default value, and casts
        // the result to Boolean. The repository must be a FeatureConfigRepositoryImpl.
        return (featuresConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(
            AppFeatureConfig.SetlistMemberManagementOnMobile.key,
            AppFeatureConfig.SetlistMemberManagementOnMobile.value
        ) as Boolean
    }

    /**
     * Refreshes the playlist
     */
    fun refresh() {
        // Uses the latest playlist posted to playlistLiveData, and skips the availability check
        // while that is null.
        playlistLiveData.value?.let { playlist ->
            viewModelScope.launch {
                checkIfIsAvailable(playlist.id)
            }
        }

        // A forced refresh reloads the song pages from the start. It is skipped when the
        // interactor has no pagination handler, and the handler must be a
        // DefaultPaginationHandler.
        playlistTaskListInteractor.taskPaginationHandler?.let {
            (it as DefaultPaginationHandler).performRefresh(true)
        }

        // currentPlaylist, which the playlist flow keeps updated, decides this. Only shared
        // playlists have their setlist notifications marked read.
        currentPlaylist?.takeIf { it.isShared }
            ?.also {
                readSetlistNotificationsInteractor(it.id)
            }
    }
}
