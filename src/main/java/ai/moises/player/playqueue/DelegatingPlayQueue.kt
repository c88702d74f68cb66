/*
 * Chooses a play-queue state holder from the queue context, wraps it in a PlayQueueImpl and
 * forwards each overridden PlayQueue call to it. For Library and Playlist the init block asks a
 * provider for a pagination handler and, when one is returned, feeds it through a PagingWrapper
 * into a DownloadAwarePlayQueueDataSource; otherwise a SingleTaskPlayQueueStateHolder is used. The
 * choice is made once, during construction, and stays fixed for the life of the instance.
 */
package ai.moises.player.playqueue

import ai.moises.data.DataFetchStrategy
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.AppComponent
import ai.moises.ui.ComponentFactory
import ai.moises.ui.PlayQueueComponent
import checks.Provisions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import ai.moises.player.playqueue.PagingWrapper

/**
 * Delegates to a [PlayQueueImpl] whose state holder is picked from the [PlayQueueContext].
 */
class DelegatingPlayQueue(
    playQueueImplFactory: PlayQueueComponent,
    playQueueDataSourceFactory: ComponentFactory,
    playQueueContext: PlayQueueContext,
) : PlayQueue {
    /**
     * Assigned exactly once, at the end of init, after the state holder has been chosen.
     */
    private val playQueueImpl: PlayQueueImpl

    /** The queue this one forwards to: the mixer's pager shows its task list. */
    internal val delegate: PlayQueueImpl get() = playQueueImpl

    init {
        val getTaskByIdInteractor = playQueueDataSourceFactory.getTaskByIdInteractor()
        val getIsTaskCachedInteractor = playQueueDataSourceFactory.getIsTaskCachedInteractor()
        // A fresh scope for each instance, used only by the paginated sources; the fallback holder
        // uses the application scope instead.
        val scope = AppComponent.newCoroutineScope()
        // Only Library and Playlist can get a paginated
        // DownloadAwarePlayQueueDataSource. Any other context, or a null pagination handler, falls
        // through to the run block below.
        val stateHolder: PlayQueueStateHolder = when (playQueueContext) {
            // Library requests its handler with a null id, while Playlist passes the current
            // playlist id; both use RemoteFirst.
            PlayQueueContext.Library -> (playQueueDataSourceFactory.playlistPaginationHandlerProvider.get() as PaginationHandlerProvider)
                .createPaginationHandler(
                    null,
                    DataFetchStrategy.RemoteFirst
                )?.let {
                    DownloadAwarePlayQueueDataSource(
                        scope,
                        playQueueDataSourceFactory.trackRepositoryProvider.get() as TrackRepositoryImpl,
                        PagingWrapper(it),
                        getIsTaskCachedInteractor,
                        getTaskByIdInteractor,
                    )
                }

            PlayQueueContext.Playlist -> (playQueueDataSourceFactory.upcomingJamPaginationHandlerProvider.get() as PaginationHandlerProvider)
                .createPaginationHandler(
                    (playQueueDataSourceFactory.playlistRepositoryProvider.get() as PlaylistRepositoryImpl).getCurrentPlaylistId(),
                    DataFetchStrategy.RemoteFirst
                )?.let {
                    DownloadAwarePlayQueueDataSource(
                        scope,
                        playQueueDataSourceFactory.trackRepositoryProvider.get() as TrackRepositoryImpl,
                        PagingWrapper(it),
                        getIsTaskCachedInteractor,
                        getTaskByIdInteractor,
                    )
                }

            else -> null
        } ?: run {
            // no paginated source for this context, fall back to the single task state holder
            val appComponent = playQueueDataSourceFactory
            // Built from the same factory's mixer repository and task interactor, so this branch
            // needs no pagination handler at all.
            SingleTaskPlayQueueStateHolder(
                AppComponent.applicationScope(),
                appComponent.mixerRepositoryProvider.get() as MixerRepositoryImpl,
                appComponent.getTaskByIdInteractor(),
            )
        }
        val dispatch = Dispatchers.IO
        Provisions.checkProvided(dispatch)
        // Building PlayQueueImpl immediately starts its queue-building job on this dispatcher, so
        // the source must already exist at this point.
        playQueueImpl = PlayQueueImpl(
            dispatch = dispatch,
            source = stateHolder,
            migrationLessPlayableTaskProcessor = ComponentFactory.updatePlayableTaskTypeProcessor(playQueueImplFactory.provider.module)
        )
    }

    override fun hasNext(): Boolean = playQueueImpl.hasNext()

    override fun hasPrevious(): Boolean = playQueueImpl.hasPrevious()

    override fun getCurrent(): PlayableTask? = playQueueImpl.getCurrent()

    /**
     * This is the current-task flow, not the task list.
     */
    override fun getQueueFlow(): MutableStateFlow<PlayableTask?> = playQueueImpl.getQueueFlow()

    /**
     * Sets the given task as current, then prefetches on the IO dispatcher if the current task is
     * 25 or fewer slots from the end.
     */
    override suspend fun addToQueue(task: PlayableTask) = playQueueImpl.addToQueue(task)

    /**
     * Replaces the matching entry in place and makes it current; a task that is not in the queue
     * leaves everything unchanged.
     */
    override fun removeFromQueue(playableTask: PlayableTask) = playQueueImpl.removeFromQueue(playableTask)

    override fun getNext(): PlayableTask? = playQueueImpl.getNext()
}
