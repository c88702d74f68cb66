package ai.moises.ui.playlist.addtoplaylist

import ai.moises.data.IdleState
import ai.moises.data.Loaded
import ai.moises.data.SyncPhase
import ai.moises.data.model.Task
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.RemoveNonEditableSharedPlaylistsProvider

import androidx.core.view.l
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import dispatchers.DispatcherProvider

class AddTaskToPlaylistViewModel(
    val playlistRepository: PlaylistRepositoryContract,
    val taskRepository: TaskMarker,
    private val dispatcher: DispatcherProvider,
    private val playlistsProvider: RemoveNonEditableSharedPlaylistsProvider,
    private val refreshPlaylistInteractor: l
) : ViewModel() {
    
    /**
     * Untyped: holds IdleState, SyncPhase values, Loaded, or whatever playlistsProvider emits.
     */
    private val mutablePlaylistsState: MutableLiveData<Any?> = MutableLiveData(IdleState)
    private val mutableSearchResults: MutableLiveData<List<Playlist>> = MutableLiveData()
    private val mutableUpdates: MutableLiveData<List<Playlist>> = MutableLiveData()
    val playlistsState: MutableLiveData<Any?> = mutablePlaylistsState
    val updates: MutableLiveData<List<Playlist>> = mutableUpdates
    val playlists = (playlistRepository as PlaylistRepositoryImpl).playlistsResultFlow.asLiveData()
    val searchResults: MutableLiveData<List<Playlist>> = mutableSearchResults
    
    var task: Task? = null
    var currentPlaylist: Playlist? = null

    init {
        // The three coroutines run independently. refreshPlaylists uses viewModelScope's default
        // main dispatcher, where setting LiveData.value is allowed.
        viewModelScope.launch(dispatcher) {
            setupPlaylistsUpdate()
        }
        viewModelScope.launch {
            refreshPlaylists(true)
        }
        viewModelScope.launch (dispatcher) {
            setupConnectivityUpdate()
        }
    }

    private suspend fun setupPlaylistsUpdate() {
        // postValue works off the main thread. Because collect suspends, the next update waits
        // until fetchPlaylists finishes collecting.
        playlistRepository.fetchResultUpdate().collect {
            mutableUpdates.postValue(it)
            fetchPlaylists()
        }
    }

    private suspend fun setupConnectivityUpdate() {
        ConnectivityProvider.connectivityStatus.collect(ConnectivityStateCollector(this))
    }
    
    private suspend fun refreshPlaylists(forceRefreshPlaylists: Boolean = false) {
        // Observers see unsynced until the provider emits a new state.
        playlistsState(SyncPhase.unsynced)
        refreshPlaylistInteractor(forceRefreshPlaylists)
        fetchPlaylists()
    }
    
    private suspend fun fetchPlaylists() {
        playlistsProvider.fetchPlaylists().collect {
            playlistsState(it)
        }
    }
    
    /**
     * Matches whole names case-insensitively, not substrings: "rock" matches "Rock" but not "Rock
     * Hits". If updates has no value yet, the state stays unsynced. If nothing matches, it becomes
     * synced.
     */
    fun filterPlaylists(query: String) {
        mutablePlaylistsState.value = SyncPhase.unsynced
        val results = mutableUpdates.value?.filter { playlist ->
            playlist.name.equals(query, ignoreCase = true)
        }
        if (results?.isEmpty() == true) {
            mutablePlaylistsState.value = SyncPhase.synced
            return
        }
        results?.let { mutablePlaylistsState.value  = Loaded(it) }
    }
    
    private fun playlistsState(value: Any?) {
        mutablePlaylistsState.value = value
    }
}
