/*
 * Holds a paged list of tasks and a session state as StateFlows, loading pages from a
 * TaskPaginationSource and editing the list in place. getPage turns a page number into an offset
 * window and stops the session. It then wraps the source flow so the first batch gets an empty
 * check, failures become DataFailed, and each batch is tagged with its PageIndex through
 * PageResultCollector. loadNextPage and performRefresh run that flow on the given scope and
 * dispatcher and pass the results to PaginationCollector, which writes them back through
 * updateItems. Each list edit in this file goes through the synchronized updateItems.
 */
package ai.moises.data.pagination

import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.PageIndex
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.repository.taskrepository.TaskPaginationSource
import ai.moises.exception.EmptyPageListException
import ai.moises.extension.onFirst
import ai.moises.utils.PermissionHelper
import app.utils.PlatformBridge
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultPaginationHandler(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val paginationDataSource: TaskPaginationSource,
    private val itemComparator: PlatformBridge
) : PaginationState {

    internal val pageSize = 50
    internal val mutableItems = MutableStateFlow<List<Task>>(emptyList())
    private val mutableState = MutableStateFlow<SessionState>(ActiveSession)
    override val initialLoad = AtomicBoolean(true)
    /**
     * -1 means no page has been requested yet, so the first loadNextPage goes ahead even when the
     * list is empty, because size 0 differs from -1.
     */
    internal val lastLoadedSize = AtomicInteger(-1)

    override val items: StateFlow<List<Task>> = mutableItems
    override val state: StateFlow<SessionState> = mutableState

    override fun append(task: Task) {
        updateItems { currentList ->
            if (!containsMatchingTask(task, currentList)) currentList.add(task)
        }
    }

    internal fun containsMatchingTask(item: Task, list: List<Task>): Boolean {
        return list.any { it.isSameTask(item) }
    }

    internal fun createEmptyPageException(): EmptyPageListException {
        return if (PermissionHelper.isNetworkAvailable()) {
            EmptyPageListException(EmptyPageListException.Reason.OUT_OF_DATA)
        } else {
            EmptyPageListException(EmptyPageListException.Reason.NO_CONNECTION)
        }
    }

    suspend fun getPage(index: Int, isRemote: Boolean): Flow<PageResult> {
        // Example: index 2 with pageSize 50 gives PageIndex(100, 50).
        val pageIndex = PageIndex(index * pageSize, pageSize)
        // While the state is StoppedSession, loadNextPage returns early. onStart sets the state
        // back to ActiveSession only if it is still stopped, so a state set in the meantime is
        // kept.
        updateState(StoppedSession)
        val repository = paginationDataSource
        val batchFlow = if (!isRemote) repository.getData(pageIndex) else repository.getDataOnlyRemotely(pageIndex)

        // onCompletion clears initialLoad after success or failure alike, and catch wraps a
        // non-Exception throwable in an Exception before reporting DataFailed.
        val pageFlow = batchFlow.onFirst { GetPageEmptyCheck(this)(it) }
            .onCompletion { initialLoad.set(false) }
            .catch { error -> updateState(DataFailed(error as? Exception ?: Exception(error))) }
            .onStart { if (mutableState.value == StoppedSession) updateState(ActiveSession) }

        // Tags every loaded batch with the index of the page it belongs to
        return object : Flow<PageResult> {
            override suspend fun collect(collector: FlowCollector<PageResult>) {
                pageFlow.collect(PageResultCollector(collector, pageIndex))
            }
        }
    }

    override fun loadNextPage() {
        if (mutableState.value == StoppedSession) return
        val currentSize = mutableItems.value.size
        // Trace: an empty list has size 0 against -1, so page 0 loads and 0 is recorded. Fifty
        // items then give size 50, so 50 is recorded and page 1 loads. If that page adds nothing,
        // the size stays 50 and later calls return here.
        if (currentSize == lastLoadedSize.get()) return
        val loadedSize = mutableItems.value.size
        lastLoadedSize.set(loadedSize)
        scope.launch(dispatcher) {
            val currentIndex = loadedSize / pageSize
            getPage(currentIndex, isRemote = true).collect(PaginationCollector(this@DefaultPaginationHandler, 0))
        }
    }

    fun performRefresh(resetDatabase: Boolean) {
        scope.launch(dispatcher) {
            // resetDatabase is passed as isRemote, so true fetches only remotely. Mode 1 replaces
            // the whole list with page 0.
            getPage(0, resetDatabase).collect(PaginationCollector(this@DefaultPaginationHandler, 1))
        }
    }

    override fun push(task: Task) {
        updateItems { currentList ->
            if (!containsMatchingTask(task, currentList)) currentList.add(0, task)
        }
    }

    override fun remove(task: Task) {
        // This ends up true only if the list held exactly one item before the edit and removeAll
        // really removed it. In that case the state reports an empty page.
        var isLastItemRemoved = mutableItems.value.size == 1
        updateItems { currentList ->
            isLastItemRemoved = currentList.removeAll { it.isSameTask(task) } && isLastItemRemoved
        }
        if (isLastItemRemoved) {
            updateState(DataFailed(createEmptyPageException()))
        }
    }

    override fun reorder(vararg reorders: Reorder) {
        updateItems { list ->
            reorders.forEach { (from, to) ->
                // Removing first prevents a duplicate; both positions must be within the list, or
                // this throws IndexOutOfBoundsException.
                list.add(to, list.removeAt(from))
            }
        }
    }

    override fun reset() {
        // This cancels every child coroutine of the scope, not only the page loads started here.
        scope.coroutineContext.cancelChildren()
        updateItems { it.clear() }
    }

    override fun update(vararg data: Task) {
        updateItems { currentList ->
            data.forEach { item ->
                val position = currentList.indexOfFirst { it.isSameTask(item) }
                // Tasks that are not already listed are ignored.
                if (position >= 0) currentList[position] = item
            }
        }
    }

    /**
     * The block edits a copy of the list, and the copy is then published. Synchronization keeps
     * concurrent edits from overwriting each other.
     */
    @Synchronized
    fun updateItems(block: (MutableList<Task>) -> Unit) {
        val list = mutableItems.value.toMutableList()
        block(list)
        mutableItems.value = list
    }

    internal fun updateState(state: SessionState) {
        mutableState.value = state
    }
}
