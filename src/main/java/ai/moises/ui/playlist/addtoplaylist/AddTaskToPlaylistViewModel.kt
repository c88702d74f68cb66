/*
 * Holds the state for the add-to-playlist screen and updates it from several sources. At creation
 * it starts three coroutines. The first re-reads playlists whenever the repository's playlistsFlow
 * emits. The second forces a refresh and then reads the list. The third hands connectivity changes
 * to ConnectivityStateCollector, which refetches the current task. fetchPlaylists stores the
 * provider's list in updates and a Loaded copy in playlistsState, and filterPlaylists works only
 * on that stored list. addTaskToPlaylist reports its request through searchResults.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.IdleState
import ai.moises.data.Loaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.SyncPhase
import ai.moises.data.model.Task
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.RemoveNonEditableSharedPlaylistsProvider

import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import ai.moises.utils.ConnectivityMonitor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineDispatcher

class AddTaskToPlaylistViewModel internal constructor(
    val playlistRepository: PlaylistRepositoryContract,
    val taskRepository: TaskMarker,
    private val dispatcher: CoroutineDispatcher,
    internal val playlistsProvider: RemoveNonEditableSharedPlaylistsProvider,
    internal val refreshPlaylistInteractor: RefreshPlaylistInteractor
) : ViewModel() {
    
    /**
     * Holds IdleState at first, SyncPhase.unsynced while loading or filtering, Loaded with a list,
     * or SyncPhase.synced when a filter matches nothing.
     */
    private val mutablePlaylistsState: MutableLiveData<Any?> = MutableLiveData(IdleState.instance)
    private val mutableSearchResults: MutableLiveData<SessionState> = MutableLiveData()
    /**
     * The last full playlist list read from the provider; filtering always starts from it.
     */
    private val mutableUpdates: MutableLiveData<List<Playlist>> = MutableLiveData()
    val playlistsState: MutableLiveData<Any?> = mutablePlaylistsState
    val updates: MutableLiveData<List<Playlist>> = mutableUpdates
    val playlists = (playlistRepository as PlaylistRepositoryImpl).playlistsResultFlow.asLiveData()
    /**
     * State of the request adding the task to the chosen playlist.
     */
    val searchResults: MutableLiveData<SessionState> = mutableSearchResults
    
    /**
     * Set by getTaskUpdated; the click listener and the connectivity collector read it.
     */
    var task: Task? = null
    var currentPlaylist: Playlist? = null

    init {
        viewModelScope.launch(dispatcher) {
            setupPlaylistsUpdate()
        }
        // Launched without the dispatcher because refreshPlaylists sets LiveData values directly,
        // and that must happen on the main thread.
        viewModelScope.launch {
            refreshPlaylists(true)
        }
        viewModelScope.launch (dispatcher) {
            setupConnectivityUpdate()
        }
    }

    private suspend fun setupPlaylistsUpdate() {
        // Because collect suspends, the next update waits until fetchPlaylists finishes.
        playlistRepository.playlistsFlow.collect {
            fetchPlaylists()
        }
    }

    private suspend fun setupConnectivityUpdate() {
        ConnectivityMonitor.connectivityStateFlowReadOnly.collect(ConnectivityStateCollector(this))
    }
    
    private suspend fun refreshPlaylists(forceRefreshPlaylists: Boolean = false) {
        playlistsState(SyncPhase.unsynced)
        refreshPlaylistInteractor(forceRefreshPlaylists)
        fetchPlaylists()
    }
    
    private suspend fun fetchPlaylists() {
        // postValue works off the main thread.
        @Suppress("UNCHECKED_CAST")
        val playlists = playlistsProvider.getPlaylists().first() as List<Playlist>
        mutableUpdates.postValue(playlists)
        mutablePlaylistsState.postValue(Loaded(ArrayList(playlists)))
    }

    /**
     * Keeps [task] up to date with the library's copy, so its playlist ids are current.
     */
    fun getTaskUpdated(task: Task) {
        this.task = task
        val taskId = task.id ?: return
        viewModelScope.launch(dispatcher) {
            // An emitted null leaves the last known task in place.
            taskRepository.getTaskAsFlow(taskId, null).collect { updated ->
                updated?.let { this@AddTaskToPlaylistViewModel.task = it }
            }
        }
    }

    /**
     * searchResults goes through StoppedSession while the request runs, then DataLoaded with the
     * playlist id or DataFailed.
     */
    fun addTaskToPlaylist(playlistId: String, taskId: String) {
        // Set synchronously, so observers see it before the request starts.
        mutableSearchResults.value = StoppedSession.instance
        viewModelScope.launch {
            // Any exception from the repository becomes DataFailed and is not rethrown.
            try {
                playlistRepository.addTaskToPlaylist(playlistId, taskId)
                mutableSearchResults.value = DataLoaded(playlistId)
            } catch (exception: Exception) {
                mutableSearchResults.value = DataFailed(exception)
            }
        }
    }
    
    /**
     * Matches whole names ignoring case, not substrings. For example, "rock" keeps "Rock" but
     * drops "Rock Hits", and an empty query keeps every playlist.
     */
    fun filterPlaylists(query: String) {
        mutablePlaylistsState.value = SyncPhase.unsynced
        val results = mutableUpdates.value?.filter { playlist ->
            query.isEmpty() || playlist.name.equals(query, ignoreCase = true)
        }
        // An empty result is reported as synced, so the screen can show that nothing matched. If
        // no list has loaded yet, results is null and the state stays unsynced.
        if (results?.isEmpty() == true) {
            mutablePlaylistsState.value = SyncPhase.synced
            return
        }
        results?.let { mutablePlaylistsState.value  = Loaded(ArrayList(it)) }
    }
    
    private fun playlistsState(value: Any?) {
        mutablePlaylistsState.value = value
    }
}
