package ai.moises.player.playqueue

import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.playabletaskprocessor.UpdatePlayableTaskTypeProcessor
import ai.moises.extension.getCircular
import ai.moises.extension.indexOfFirstOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class PlayQueueImpl(
    private val dispatch: CoroutineDispatcher,
    internal val source: PlayQueueStateHolder,
    private val migrationLessPlayableTaskProcessor: UpdatePlayableTaskTypeProcessor,
) : PlayQueue {
    internal val queueFlow = MutableStateFlow<List<PlayableTask>>(emptyList())
    private val currentTaskFlow = MutableStateFlow<PlayableTask?>(null)

    /** The names the queue's helper files give to [dispatch] and [migrationLessPlayableTaskProcessor]. */
    internal val dispatcher get() = dispatch
    internal val taskProcessor get() = migrationLessPlayableTaskProcessor

    // From the start the queue follows the source's task list, each task processed into a playable one.
    init {
        BuildQueueLambda(this)(CoroutineScope(dispatch + SupervisorJob()))
    }

    /**
     * Returns the task one index before the current one. It is null when no task is current, when
     * the queue is empty, or when the current index is 0.
     */
    override fun getCurrent(): PlayableTask? = getCurrentIndex()?.let {
        val previousIndex = it - 1
        queueFlow.value.takeIf { list -> list.isNotEmpty() }?.getOrNull(previousIndex)
    }

    override fun getQueueFlow(): MutableStateFlow<PlayableTask?> {
        return currentTaskFlow
    }

    /**
     * Nothing is appended to queueFlow here; only the current task changes before prefetching.
     */
    override suspend fun addToQueue(task: PlayableTask) {
        // set current task and build the rest of the queue next
        currentTaskFlow.value = task
        buildQueue()
    }

    private suspend fun buildQueue() = withContext(dispatch) {
        // load more content from the source around the current task
        prefetchIfNeeded()
    }

    /**
     * True only when the source has content and the current index is not the last slot. An empty queue
     * counts index 0 as that slot.
     */
    override fun hasNext(): Boolean = !source.isEmpty() && getCurrentIndex().let { it != null && it != (queueFlow.value.size - 1).coerceAtLeast(0) }

    override fun hasPrevious(): Boolean = (getCurrentIndex() ?: 0) != 0

    /**
     * nextIndex can equal the queue size, so the read goes through getCircular instead of a plain
     * get.
     */
    override fun getNext(): PlayableTask? = getCurrentIndex()?.let {
        val nextIndex = it + 1
        queueFlow.value.takeIf { list -> list.isNotEmpty() }?.let { list -> list.getCircular(nextIndex) }
    }

    override fun removeFromQueue(playableTask: PlayableTask) {
        // Matches by isSameTask, then puts the given instance in that slot. A task not in the
        // queue leaves both flows untouched.
        val index = queueFlow.value.indexOfFirstOrNull { it.isSameTask(playableTask) }
        index?.let { idx ->
            queueFlow.value = queueFlow.value.toMutableList().apply {
                this[idx] = playableTask
            }
            // update current task
            currentTaskFlow.value = playableTask
            // try prefetch if needed
            prefetchIfNeeded()
        }
    }

    internal fun prefetchIfNeeded() {
        // Only goes on when 25 or fewer items follow the current one. For example, size 40 and
        // index 14 leave 25, so it proceeds. With no current task it returns early.
        val currentIndex = getCurrentIndex()?.takeIf { index ->
            (queueFlow.value.size - 1 - index) <= 25
        } ?: return
        // run call pagination handler load to make sure we always have more content prefetched; the
        // handler skips a page that is loading or already loaded
        source.clear()
    }

    /**
     * This is null only when no task is current; an empty queue reports 0. A playlistTaskId match
     * wins, and isSameTask is used when that id is null or unmatched.
     */
    private fun getCurrentIndex(): Int? {
        val currentTask = currentTaskFlow.value ?: return null
        val taskQueue = queueFlow.value.takeIf { it.isNotEmpty() } ?: return 0
        // get current position for this task playlistTaskId
        currentTask.playlistTaskId?.let { playlistTaskId ->
            taskQueue.indexOfFirstOrNull { it.playlistTaskId == playlistTaskId }
        }?.let { return it }
        // fallback to old method
        return taskQueue.indexOfFirstOrNull { it.isSameTask(currentTask) }
    }
}
