package ai.moises.data.repository.taskrepository

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Factory for creating TaskPagedDataSource instances.
 *
 * @property taskRepository The task repository to fetch tasks from.
 * @property query The search query.
 * @property filterKey The filter key.
 * @property trackIds List of specific track IDs to filter by.
 */
internal class TaskPagedDataSourceFactory(
    private val taskRepository: TaskMarker,
    var query: String?,
    var filterKey: String?,
    var trackIds: List<String>?
) : DataSource.Factory<TaskPageIndex<Int>, Task>() {

    /**
     * Every source this factory creates gets RemoteFirst.
     */
    private val dataFetchStrategy = DataFetchStrategy.RemoteFirst

    val pageState = MutableStateFlow<TaskPagedDataSource?>(null)
    val pageStateView = pageState

    /**
     * filterKey and trackIds are read only here, so changing them affects only sources created
     * afterwards.
     */
    override fun create(): PageKeyedDataSource<TaskPageIndex<Int>, Task> {
        val dataSource = TaskPagedDataSource(
            taskRepository = taskRepository,
            query = query,
            filterKey = filterKey,
            trackIds = trackIds,
            dataFetchStrategy = dataFetchStrategy
        )
        // pageState always points at the newest source; each create() replaces the previous one.
        pageState.value = dataSource
        return dataSource
    }
}
