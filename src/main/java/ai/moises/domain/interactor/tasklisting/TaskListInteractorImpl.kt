/*
 * Drives the song list and song selection. onPlaylistUpdated creates a pager and publishes it to a
 * state flow, and taskList switches to the newest pager's items, mapped by
 * getUpdatedTasksInteractor. Selecting a finished task builds a playable task and emits it on
 * playableTasks. Selecting a failed task cancels its downloads. If cached tracks are missing, a
 * download starts when the network is available; otherwise a connectivity error goes out on
 * errors.
 */
package ai.moises.domain.interactor.tasklisting

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.TaskStatus
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.DataFetchStrategy
import ai.moises.data.pagination.PaginationState
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.cachebeatchordsinteractor.CacheBeatChordsInteractor
import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractorImpl
import ai.moises.domain.interactor.getupdatedtasksinteractor.GetUpdatedTasksInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.download.TaskDownloadState
import ai.moises.download.TracksDownloadManagerImpl
import ai.moises.exception.EmptyFileListException
import ai.moises.exception.NoCachedTracksException
import ai.moises.ui.songslist.TaskItem
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TaskListInteractorImpl internal constructor(
    private val interactorScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val trackRepository: TrackRepositoryImpl,
    private val taskPaginationHandlerProvider: PaginationHandlerProvider,
    internal val getUpdatedTasksInteractor: GetUpdatedTasksInteractorImpl,
    private val downloadPlayableTracksInteractor: DownloadPlayableTracksInteractorImpl,
    private val playableTaskProcessor: ApplyChangeSeparateOperationProcessor,
    private val cacheBeatChordsInteractor: CacheBeatChordsInteractor
) {

    /**
     * With no replay, an error emitted while nothing collects is dropped. With a collector
     * present, emit suspends until the collector receives the error.
     */
    private val errorChannel = MutableSharedFlow<ConnectivityError>()
    /**
     * This exposes the mutable flow itself, so collectors can also emit into it.
     */
    val errors: MutableSharedFlow<ConnectivityError> = errorChannel

    /**
     * Same delivery rules as errorChannel: a playable task emitted with no collector is lost.
     */
    private val playableTaskChannel = MutableSharedFlow<PlayableTask>()
    val playableTasks: MutableSharedFlow<PlayableTask> = playableTaskChannel

    /**
     * Null until invoke() has created the pager.
     */
    var taskPaginationHandler: PaginationState? = null

    /**
     * flatMapLatest cancels collection of the previous pager's items as soon as a new pager is set
     * here.
     */
    private val paginationHandlerFlow = MutableStateFlow<PaginationState?>(null)

    /** The pager's tasks as list items, once invoke() has created it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val taskList: Flow<List<TaskItem>> =
        paginationHandlerFlow.filterNotNull().flatMapLatest { getUpdatedTasksInteractor(it.items) }

    /** Creates the pager of the tasks (no playlist id) and loads its first page. */
    operator fun invoke() = onPlaylistUpdated(null)

    /** Creates the pager of the playlist's songs (of the library with no id) and loads its first page. */
    fun onPlaylistUpdated(playlistId: String?) {
        // A null handler from the provider leaves the current pager and list untouched.
        val handler = taskPaginationHandlerProvider.createPaginationHandler(playlistId, DataFetchStrategy.RemoteFirst) ?: return
        taskPaginationHandler = handler
        paginationHandlerFlow.value = handler
        // The pager is new at this point, so this call loads its first page.
        handler.loadNextPage()
    }

    /**
     * This is null when the repository returns no download flow.
     */
    val downloadedTasks: ChordsFlowMapper<List<TaskDownloadState>>? =
        trackRepository.getDownloadFlow()?.let { ChordsFlowMapper(it, this, 21) }

    /**
     * A null task id does nothing. Only SUCCESS and FAILED statuses trigger work.
     */
    fun onTaskSelected(taskItem: TaskItem) {
        // The coroutine uses the scope's own context, not the injected dispatcher.
        interactorScope.launch {
            val taskId = taskItem.id ?: return@launch
            when (taskItem.status) {
                TaskStatus.SUCCESS -> {
                    val playlistId = taskItem.playlistTaskId
                    loadPlayableTask(taskId, playlistId)
                }

                TaskStatus.FAILED -> {
                    // The remote data source must be a TracksDownloadManagerImpl, or this cast
                    // throws inside the coroutine.
                    val tracksDownloadManager =
                        trackRepository.remoteDataSource.value as TracksDownloadManagerImpl
                    // Cancels the task on both the primary and the secondary downloader.
                    tracksDownloadManager.primaryTrackDownloader.cancelTrackDownload(taskId)
                    tracksDownloadManager.secondaryTrackDownloader.cancelTrackDownload(taskId)
                }

                else -> {}
            }
        }
    }

    private fun loadPlayableTask(taskId: String, playlistId: String?) {
        // A second coroutine runs on the injected dispatcher, separate from the one in
        // onTaskSelected.
        interactorScope.launch(dispatcher) {
            runCatching {
                val task = playableTaskProcessor.process(taskId, playlistId)
                // A null result from the processor emits nothing and raises no error.
                if (task != null) {
                    playableTaskChannel.emit(task)
                }
            }.onFailure { error ->
                when (error) {
                    is NoCachedTracksException, is EmptyFileListException -> {
                        ConnectivityMonitor.connectivityStateFlow
                        if (PermissionHelper.isNetworkAvailable()) {
                            downloadPlayableTracksInteractor(taskId, true)
                        } else {
                            errorChannel.emit(ConnectivityError())
                        }
                    }

                    else -> AnalyticsUtils.logThrowable("getInstance(...)", error)
                }
            }
            // Beat and chord caching runs after the load attempt, whether it succeeded or failed,
            // and any failure it throws is swallowed here.
            runCatching {
                cacheBeatChordsInteractor.invoke(taskId)
            }
        }
    }

}
