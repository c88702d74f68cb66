package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.data.pagination.PaginationState
import kotlinx.coroutines.flow.StateFlow

/**
 * The play queue's view of a paginated task list (the library's or the current playlist's): the
 * queue is the list loaded so far. PlayQueueImpl asks the source to load near the queue's end
 * ("call pagination handler load" in its prefetch), so [clear] loads the next page.
 */
class PagingWrapper(private val paginationState: PaginationState) : PlayQueueStateHolder {

    val data: StateFlow<List<Task>> get() = paginationState.items

    override fun getState(): StateFlow<List<Task>> = paginationState.items

    override fun isEmpty(): Boolean = paginationState.items.value.isEmpty()

    override fun clear() {
        paginationState.loadNextPage()
    }
}
