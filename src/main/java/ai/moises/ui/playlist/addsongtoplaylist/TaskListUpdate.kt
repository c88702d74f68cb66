/*
 * Converts the factory's paged tasks into PagedLists of SongItem, keeping each item's id, name and
 * playlist ids, and publishes each new list to the view model's tasks LiveData while the
 * collecting coroutine runs.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import androidx.lifecycle.asFlow
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class TaskListUpdate(val taskPagedDataSourceFactory: TaskPagedDataSourceFactory, val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        // Page size 25, prefetch distance 25, initial load size 50
        val config = PagedList.Config.Builder()
            .setPageSize(25)
            .setPrefetchDistance(25)
            .setInitialLoadSizeHint(50).build()
        val factory = taskPagedDataSourceFactory
        val toSongItem: (Task) -> SongItem = { task ->
            SongItem(task.taskId, task.name, task.playlistsIds)
        }
        val mappedFactory = factory.map(toSongItem)
        // A new PagedList is emitted whenever the current data source is invalidated, for example
        // by SearchTermLambda.
        val pagedListLiveData = LivePagedListBuilder(mappedFactory, config).build()
        val updateLambda = TaskListUpdateLambda(viewModel)
        pagedListLiveData.asFlow().collectLatest { updateLambda.invoke(it) }
    }
}
