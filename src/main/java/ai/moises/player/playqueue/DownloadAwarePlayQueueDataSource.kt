/*
 * Exposes the paged queue's task lists as a StateFlow that is recomputed each time either the
 * queue or the download states emit. The two flows are joined with a two-argument combine and
 * shared eagerly in the given scope, so collection starts at once and lasts as long as that scope.
 * isEmpty and clear pass straight through to the paging wrapper, which is also the source getState
 * reads its queue from.
 */
package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getistaskcachedinteractor.GetIsTaskCachedInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.player.playqueue.PagingWrapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

class DownloadAwarePlayQueueDataSource internal constructor(
    val scope: CoroutineScope,
    internal val trackRepository: TrackRepositoryImpl,
    val playQueueDataSource: PagingWrapper,
    internal val getIsTaskCachedInteractor: GetIsTaskCachedInteractorImpl,
    internal val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
) : PlayQueueStateHolder {

    /**
     * Each call builds and starts a new eagerly shared flow in scope, and the result is not cached
     * here. The runBlocking call blocks the calling thread until dataTasks() returns the initial
     * value.
     */
    override fun getState(): StateFlow<List<Task>> {
        val queueFlow = playQueueDataSource.getState()
        // combine emits only once both flows have emitted. An empty list of downloads stands in
        // when there is no download flow, so the queue still shows.
        @Suppress("UNCHECKED_CAST")
        val rawFlow = (trackRepository.getDownloadFlow() as Flow<List<TaskDownloadState>>?)
            ?: flowOf(emptyList())

        // The initial value is computed synchronously before sharing starts.
        return combine(
            flow = queueFlow,
            flow2 = rawFlow,
            transform = { tasks: List<Task>, tasksDownloadState -> combine(tasks, tasksDownloadState) },
        ).stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = runBlocking(
                context = EmptyCoroutineContext,
                block = { dataTasks() },
            ),
        )
    }

    /**
     * Reports whether the paging wrapper is empty, not whether the combined state currently holds
     * tasks.
     */
    override fun isEmpty(): Boolean = playQueueDataSource.isEmpty()

    override fun clear() {
        // Only the paging wrapper is cleared, and flows already returned by getState keep running
        // in scope.
        playQueueDataSource.clear()
    }
}
