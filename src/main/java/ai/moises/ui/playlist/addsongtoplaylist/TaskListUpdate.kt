package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TaskListUpdate(val taskPagedDataSourceFactory: TaskPagedDataSourceFactory, val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        // Page size 25, prefetch distance 25, initial load size 50
        val config = A4.c_2(0, 0)
        config.a = 25
        config.b = 25
        config.c = 50
        val factory = taskPagedDataSourceFactory
        // A missing id or name becomes an empty string, so a SongItem never holds null text.
        val toSongItem: (Task) -> SongItem = { task ->
            SongItem(task.taskId ?: "", task.name ?: "", task.status)
        }
        val mappedFactory = l5.e_2(factory, androidx.core.view.l(toSongItem, 23))
        val pagedListLiveData = X.g(mappedFactory, config).d
        val updateLambda = TaskListUpdateLambda(viewModel)
        // Each invalidation yields a new paged list; collectLatest drops an update still running.
        pagedListLiveData.asFlow().collectLatest { updateLambda.invoke(it) }
    }
}
