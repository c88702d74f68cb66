/*
 * Holds the search screen's state for its fragment: results, recent searches, UI state, offload
 * and deletion status, each exposed as read-only LiveData over a private or internal mutable
 * holder. The init block starts three coroutines in viewModelScope, and the fragment-facing
 * methods launch their work there too, so all of it is cancelled when the view model is cleared.
 * searchTasks joins the engine's search status with its page flow and turns each pair into a
 * display state plus the result list. The plain vars (selected song, query, flags) are shared with
 * the fragment and are not observable.
 */
package ai.moises.ui.searchtask

import ai.moises.domain.model.PlayableTask
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.repository.searchrepository.SearchRepository
import ai.moises.data.repository.trackrepository.TrackRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractor
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractor
import ai.moises.domain.interactor.getupdatedtasksinteractor.GetUpdatedTasksInteractor
import ai.moises.domain.interactor.taskdeletioninteractor.TaskDeletionInteractorImpl
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractor
import ai.moises.domain.playlistsprovider.RemoveNonEditableSharedPlaylistsProvider
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.engine.searchtasksengine.SearchTasksEngine
import ai.moises.ui.songslist.TaskItem
import ai.moises.data.model.RecentSearchItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import ai.moises.data.DataFailed
import ai.moises.exception.NoResultsException

@HiltViewModel
class SearchViewModel @Inject internal constructor(
    internal val searchRepository: SearchRepository,
    internal val trackRepository: TrackRepository,
    internal val userRepository: UserMarker,
    internal val taskDeletionInteractor: TaskDeletionInteractorImpl,
    internal val taskOffloadInteractor: TaskOffloadInteractor,
    internal val searchTasksEngine: SearchTasksEngine,
    internal val playableTaskProcessor: ApplyChangeSeparateOperationProcessor,
    internal val downloadPlayableTracksInteractor: DownloadPlayableTracksInteractor,
    internal val getTaskByIdInteractor: GetTaskByIdInteractor,
    internal val getUpdatedTasksInteractor: GetUpdatedTasksInteractor,
    internal val playlistsProvider: RemoveNonEditableSharedPlaylistsProvider,
) : ViewModel() {
    /**
     * Null when the engine's paging source yields no page flow; otherwise the flow is wrapped in
     * ChordsFlowMapper with 26 and turned into LiveData, so pagedResults can be null and callers
     * must check.
     */
    private val _pagedResults = searchTasksEngine.pagingSource.pageFlow()?.let { flow ->
        ChordsFlowMapper<List<TaskItem>>(flow, searchTasksEngine, 26)
    }?.asLiveData()
    private val _searchResults = MutableLiveData<List<TaskItem>?>()
    internal val _recentSearches = MutableLiveData<List<RecentSearchItem>?>()
    private val _searchStateView = MutableLiveData<SearchUiState>()

    /** The session state that a DispatchCollector (kind 19) hands in. */
    internal val searchState = MutableLiveData<ai.moises.data.SessionState>()
    val pagedResults get() = _pagedResults
    val searchResultsView: LiveData<List<TaskItem>?>
        get() = _searchResults
    val recentSearchesView: LiveData<List<RecentSearchItem>?>
        get() = _recentSearches
    /**
     * Read once when the view model is built, so a later remote config change has no effect on
     * this instance.
     */
    val newPlusButtonFlow: Boolean =
        FirebaseRemoteConfigClient.getRemoteConfig().getBoolean("new_plus_button_flow")
    /**
     * Converted with asLiveData, so the interactor's flow is collected only while something
     * observes this LiveData; the same holds for deletionState.
     */
    val offloadState = taskOffloadInteractor.stateFlow.asLiveData()
    var selectedSong: TaskItem? = null
    // The playable task of the song picked in the results; SelectedTaskObserver opens it.
    val selectedTask = MutableLiveData<PlayableTask?>()
    var currentSong: TaskItem? = null
    var searchQuery: String? = null
    var isSearching = false
    val searchStateView: LiveData<SearchUiState> get() = _searchStateView
    val deletionState = taskDeletionInteractor.deleteStatus.asLiveData()
    internal var pageSize = 0
    // Set when a song's status is handled from the results (SearchFragment.handleTaskStatus).
    var flagSongAddedToPlaylist = false

    /**
     * Three separate launches so that a helper that suspends while collecting does not hold back
     * the other two.
     */
    init {
        viewModelScope.launch {
            setupPlaylistsUpdateCoroutine(this)
        }
        viewModelScope.launch {
            setupRecentSearchesListenerCoroutine()
        }
        viewModelScope.launch {
            setupSearchStateListenerCoroutine()
        }
    }

    // The fragment's calls; each runs its helper file's body in viewModelScope.
    /** The track fetch under way, if any. */
    internal var fetchTracksJob: kotlinx.coroutines.Job? = null

    /**
     * The field is overwritten on every call, so it only ever refers to the most recent fetch.
     */
    fun fetchTracks(taskItem: TaskItem) {
        fetchTracksJob = viewModelScope.launch { fetchTracksCoroutine(taskItem) }
    }

    fun deleteSong(taskId: String) {
        viewModelScope.launch { deleteSongCoroutine(taskId) }
    }

    fun updateDeleteState(deleteStatus: ai.moises.data.SessionState) {
        viewModelScope.launch { updateSearchAndRecentsListsCollector(deleteStatus) }
    }

    // Shows the engine's search for [state]: its task items, no result or the error, until the
    // next search replaces it.
    internal suspend fun searchTasks(state: SearchTasksEngine.SearchState) {
        // Only an empty query counts as not searching; a query of spaces still sets this to true.
        isSearching = state.query.isNotEmpty()
        // If the engine has no page flow, the method returns at once and leaves the previous
        // results and UI state as they were.
        val items = searchTasksEngine.pageFlow() ?: return
        // combine emits on every new value from either flow, paired with the latest value of the
        // other, and collect suspends until both flows end, so the calling coroutine stays busy
        // for the life of this search.
        combine(searchTasksEngine.searchStatus, items) { status, tasks -> status to tasks }
            .collect { (status, tasks) ->
                when {
                    // This case must stay before the generic DataFailed case, or a no-results
                    // failure would be shown as an error.
                    status is DataFailed && status.exception is NoResultsException ->
                        _searchStateView.value = DisplaySearchState.NoResult
                    status is DataFailed -> _searchStateView.value = DisplaySearchState.Error
                    // When the status is not a failure and the list is empty, nothing is updated,
                    // so the last shown results and state stay on screen.
                    tasks.isNotEmpty() -> {
                        _searchResults.value = tasks
                        _searchStateView.value = DisplaySearchState.ShowResult
                    }
                }
            }
    }
}
