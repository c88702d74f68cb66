/*
 * Holds the state of the add-songs sheet: the target playlist, the paged song list and its
 * search-filtered variant, the selected ids, errors and the load state. Loading starts in init by
 * launching SetupTasksList on the injected dispatcher inside viewModelScope, and searchTerm
 * launches SearchTermLambda the same way, so both are cancelled when the view model is cleared.
 * The adapter's click handler changes selectedTaskIds and mutableSelectedTasks directly and calls
 * playlistRepository. playlist is lateinit, so it must be set before any song is added.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import ai.moises.domain.model.Playlist
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import ai.moises.data.SessionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddSongToPlaylistViewModel(
    val playlistRepository: PlaylistRepositoryContract,
    internal val taskRepository: TaskMarker,
    internal val dispatcher: CoroutineDispatcher
) : ViewModel() {

    lateinit var playlist: Playlist
    internal var taskRepo: TaskPagedDataSourceFactory? = null
    /**
     * Volatile makes a write to searchQuery on one thread visible to reads on the dispatcher's
     * threads.
     */
    @Volatile
    internal var searchQuery: String? = null
    internal var tasksJob: Job? = null
    var hasChanges = false

    val mutableSelectedTasks = MutableLiveData<Set<String>>()
    /**
     * This same set object is what gets published through mutableSelectedTasks, so adds and
     * rollbacks change the published value in place.
     */
    val selectedTaskIds = LinkedHashSet<String>()
    val mutableError = MutableLiveData<Exception>()
    private val mutableTasks = MutableLiveData<PagedList<SongItem>>()
    private val mutableFilteredTasks = MutableLiveData<PagedList<SongItem>>()

    val selectedTasks: MutableLiveData<Set<String>> = mutableSelectedTasks
    val error: MutableLiveData<Exception> = mutableError
    val filteredTasks: MutableLiveData<PagedList<SongItem>> = mutableFilteredTasks
    val tasks: MutableLiveData<PagedList<SongItem>> = mutableTasks
    /** The library pages' loading state (loading, loaded or failed), shown by the sheet. */
    val networkState = MutableLiveData<SessionState>()

    init {
        setupTasksList()
    }

    private fun setupTasksList() {
        viewModelScope.launch(dispatcher) { SetupTasksList(this@AddSongToPlaylistViewModel).invoke(this) }
    }

    /** Searches the songs for [query]; a search that is not [isPriority] waits for typing to pause. */
    fun searchTerm(query: String, isPriority: Boolean) {
        viewModelScope.launch(dispatcher) { SearchTermLambda(isPriority, this@AddSongToPlaylistViewModel, query).invoke(this) }
    }
}
