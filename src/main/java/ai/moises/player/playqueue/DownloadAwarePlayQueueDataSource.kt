package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getistaskcachedinteractor.GetIsTaskCachedInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import paging.PagingWrapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.P0
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

class DownloadAwarePlayQueueDataSource(
    val scope: CoroutineScope,
    val trackRepository: TrackRepositoryImpl,
    val playQueueDataSource: PagingWrapper,
    val getIsTaskCachedInteractor: GetIsTaskCachedInteractorImpl,
    val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
) : PlayQueueStateHolder {

    /**
     * Each call builds a new StateFlow in scope, and it blocks the calling thread while the
     * initial queue is computed.
     */
    override fun getState(): StateFlow<List<Task>> {
        val queueFlow = playQueueDataSource.getState()
        // combine emits only once both flows have emitted. NoDownloadsLambda stands in when there
        // is no download flow, so the queue still shows.
        val rawFlow = (
            trackRepository.getDownloadFlow()
                ?: flow(NoDownloadsLambda())
            )

        // The initial value is computed synchronously before sharing starts.
        return combine(
            flow = queueFlow,
            flow2 = rawFlow,
            transform = ModifyQueueLambda(this),
        ).stateIn(
            scope = scope,
            started = P0.a(),
            initialValue = runBlocking(
                context = EmptyCoroutineContext,
                block = InitialQueueLambda(this),
            ),
        )
    }

    /**
     * Both delegate to the paged source and ignore download state.
     */
    override fun isEmpty(): Boolean = playQueueDataSource.isEmpty()

    override fun clear() = playQueueDataSource.clear()
}
