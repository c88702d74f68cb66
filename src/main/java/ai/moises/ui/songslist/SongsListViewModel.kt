/*
 * Backs the songs list screen by holding its observable state and, on construction, starting
 * coroutines that wire the injected interactors and repositories into it. Internal mutable holders
 * reach the UI through read-only LiveData or StateFlow properties, while the task list and delete
 * status are adapted straight from interactor flows. Background work runs in viewModelScope on the
 * injected dispatcher, so it stops when the ViewModel is cleared.
 */
package ai.moises.ui.songslist

import ai.moises.business.upload.usecase.getlatestuploadsusecase.GetLatestUploadsStateUseCaseImpl
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.searchrepository.SearchRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.canceluploadinteractor.CancelUploadInteractor
import ai.moises.domain.interactor.getdemoplaylisttasksinteractor.GetDemoPlaylistTasksInteractor
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.interactor.taskdeletioninteractor.TaskDeletionInteractorImpl
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractor
import ai.moises.domain.interactor.tasklisting.TaskListInteractor
import ai.moises.domain.model.Playlist
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.domain.playlistsprovider.RemoveNonEditableSharedPlaylistsProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import resources.ResourceProvider

/**
 * The constructor is internal, so instances can only be built from inside the module;
 * resourceProvider is the one private dependency and is read only by getUploadsState.
 */
class SongsListViewModel internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val userRepository: UserMarker,
    val taskListInteractor: TaskListInteractor,
    internal val getDemoPlaylistTasksInteractor: GetDemoPlaylistTasksInteractor,
    internal val getLatestUploadsStateUseCase: GetLatestUploadsStateUseCaseImpl,
    internal val taskDeletionInteractor: TaskDeletionInteractorImpl,
    internal val taskOffloadInteractor: TaskOffloadInteractor,
    internal val playlistRepository: PlaylistRepository,
    internal val searchRepository: SearchRepository,
    internal val taskRepository: TaskRepository,
    internal val playlistsProvider: RemoveNonEditableSharedPlaylistsProvider,
    internal val allPlaylistsProvider: JamSessionNotificationPlaylistProvider,
    internal val refreshPlaylistInteractor: ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor,
    internal val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor,
    internal val taskDataUpdate: TaskDataUpdate,
    private val resourceProvider: ResourceProvider,
    internal val cancelUploadInteractor: CancelUploadInteractor,
) : ViewModel() {

    /**
     * Holds a flow rather than a value, so observers must collect the emitted flow themselves;
     * null is allowed, and the third element of each triple is untyped.
     */
    internal val playlistsMutableLiveData = MutableLiveData<Flow<Triple<List<Playlist>, List<Playlist>, *>>?>()
    /** The download state of the user's tasks, as the task list's download flow last gave it. */
    internal val downloadsMutableLiveData = MutableLiveData<List<ai.moises.download.TaskDownloadState>>()
    private val loadingMutableLiveData = MutableLiveData<Flow<Boolean>?>()
    /**
     * Starts from a default SongsListState(), so uiState has a value before any update arrives.
     */
    internal val mutableUiState = MutableStateFlow(SongsListState())

    val loadingLiveData: LiveData<Flow<Boolean>?> = loadingMutableLiveData
    /**
     * asLiveData collects taskList only while the LiveData has active observers, and stops after a
     * short timeout once they go away.
     */
    val taskListLiveData = taskListInteractor.taskList.asLiveData()
    val playlistsLiveData: LiveData<Flow<Triple<List<Playlist>, List<Playlist>, *>>?> = playlistsMutableLiveData
    val deletionStateLiveData = taskDeletionInteractor.deleteStatus.asLiveData()
    val uiState: StateFlow<SongsListState> = mutableUiState

    /**
     * Kept in the ViewModel so it survives configuration changes; it starts as no playlist and
     * page 0.
     */
    var selectedPlaylist: Playlist? = null
    var pageIndex: Int = 0

    var currentTask: TaskItem? = null

    internal val currentPlayableTaskMutableLiveData = MutableLiveData<PlayableTask?>()
    internal val globalPlaylistMutableLiveData = MutableLiveData<List<Playlist>>()
    internal var playlistsCount: Int = 0

    /**
     * Each setup step is launched as its own coroutine, so a suspending step does not hold up the
     * others and their start order is not guaranteed.
     */
    init {
        // Refresh playlists
        viewModelScope.launch(context = dispatcher) {
            refreshPlaylistInteractor(true)
        }

        viewModelScope.launch(context = dispatcher) {
            setupPlaylistUpdate(viewModelScope)
        }

        // Runs synchronously during construction; because deletionStateLiveData only collects once
        // observed, the UI first sees the reset status rather than an earlier one.
        taskDeletionInteractor.resetDeleteStatus()

        viewModelScope.launch(context = dispatcher) {
            setupTasksList()
        }

        // Called directly rather than launched, so it runs on the thread that builds the
        // ViewModel.
        taskListInteractor()

        viewModelScope.launch(context = dispatcher) {
            setupTaskDownloads()
        }

        viewModelScope.launch(context = dispatcher) {
            setupTaskCountListener()
        }

        viewModelScope.launch(context = dispatcher) {
            setupGlobalPlaylist()
        }

        viewModelScope.launch(context = dispatcher) {
            currentPlayableTaskListener()
        }

        viewModelScope.launch(dispatcher) {
            setupNetworkStateUpdate()
        }
    }

    // Maps the latest uploads into their UI representation
    suspend fun getUploadsState() : Flow<Map<String, ai.moises.ui.songslistheader.SongUploadState>> {
        // Each emission of the latest-uploads flow is converted with toUploadTaskUiModels, which
        // needs resourceProvider; nothing runs until the caller collects the returned flow.
        return getLatestUploadsStateUseCase().map { uploads -> uploads.toUploadTaskUiModels(resourceProvider) }
    }
}
