package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import ai.moises.domain.model.Playlist
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddSongToPlaylistViewModel(
    val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker,
    private val dispatcher: DispatcherProvider
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the
     * adapter's click handler reads its id.
     */
    lateinit var playlist: Playlist
    private var taskRepo: TaskPagedDataSourceFactory? = null
    @Volatile
    private var searchQuery: String? = null
    private var tasksJob: Job? = null
    var hasChanges = false

    val mutableSelectedTasks = V_2<Set<String>>()
    /**
     * This grows as songs are added and is republished through mutableSelectedTasks. Nothing in
     * this class removes ids.
     */
    val selectedTaskIds = LinkedHashSet<String>()
    val mutableError = V_2<Exception>()
    private val mutableTasks = V_2<Any>()
    private val mutableFilteredTasks = V_2<Any>()

    val selectedTasks: V_2<Set<String>> = mutableSelectedTasks
    val error: V_2<Exception> = mutableError
    val filteredTasks: V_2<Any> = mutableFilteredTasks
    val tasks: V_2<Any> = mutableTasks

    init {
        setupTasksList()
    }

    /**
     * This is called from init and launched in viewModelScope, so it starts on construction and is
     * cancelled when the view model is cleared.
     */
    private fun setupTasksList() {
        viewModelScope.launch(dispatcher) {
        }
    }

}
