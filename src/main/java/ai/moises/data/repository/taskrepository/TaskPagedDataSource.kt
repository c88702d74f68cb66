package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.DataFetchStrategy
import ai.moises.data.SessionState
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A paged data source that loads tasks page by page.
 *
 * @property taskRepository The task repository to fetch tasks from.
 * @property query The search query.
 * @property filterKey The filter key.
 * @property trackIds List of specific track IDs to filter by.
 * @param dataFetchStrategy The strategy for fetching data.
 */
internal class TaskPagedDataSource(
    private val taskRepository: TaskMarker,
    private val query: String?,
    private val filterKey: String?,
    private val trackIds: List<String>?,
    dataFetchStrategy: DataFetchStrategy
) : PageKeyedDataSource<TaskPageIndex<Int>, Task>() {

    // Index of the page to fetch next
    private var tasksPageIndex: TaskPageIndex<Int>? = null

    // Coroutine scope for launching async work
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The request uses the tasksPageIndex field; params.key is not read.
     */
    override fun loadAfter(params: LoadParams<TaskPageIndex<Int>>, callback: LoadCallback<TaskPageIndex<Int>, Task>) {
        fetchTasks { tasks, nextPageIndex ->
            callback.onResult(tasks, nextPageIndex)
        }
    }

    /**
     * The callback is never invoked, so no page is ever prepended.
     */
    override fun loadBefore(
        params: LoadParams<TaskPageIndex<Int>>,
        callback: LoadCallback<TaskPageIndex<Int>, Task>
    ) {
        // Not used in this implementation
    }

    override fun loadInitial(
        params: LoadInitialParams<TaskPageIndex<Int>>,
        callback: LoadInitialCallback<TaskPageIndex<Int>, Task>
    ) {
        // A null previous key tells Paging the first page has nothing before it.
        fetchTasks { tasks, nextPageIndex ->
            callback.onResult(tasks, null, nextPageIndex)
        }
    }

    /**
     * Results arrive asynchronously on scope after the load call has returned. If getTasks throws,
     * the callback is never invoked.
     * The failure is posted to pageState instead.
     */
    private fun fetchTasks(onTasksFetched: (List<Task>, TaskPageIndex<Int>?) -> Unit) {
        scope.launch {
            val tasks = try {
                taskRepository.getTasks(tasksPageIndex, query, filterKey, trackIds)
            } catch (e: Exception) {
                pageState.value = DataFailed(e)
                return@launch
            }
            // The next request starts where this page ended.
            tasksPageIndex = tasks.pageIndex
            onTasksFetched(tasks.tasks, tasksPageIndex)
        }
    }

    // State flow for page state
    public val pageState = MutableStateFlow<SessionState>(ActiveSession.instance)
    /**
     * This is the same MutableStateFlow instance as pageState.
     */
    public val pageStateView = pageState
}
