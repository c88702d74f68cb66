/*
 * Builds two independent TrackDownloaders and merges the task lists they publish into one
 * StateFlow for readers. Both run on Dispatchers.IO, each with its own FileDownloaderImpl and a
 * cache state manager fetched from the same component, so their jobs, states and mutexes are
 * separate. The constructor's dispatcher backs only the manager's own scope, where the merged flow
 * is shared.
 */
package ai.moises.download

import ai.moises.download.filedownloader.FileDownloaderImpl
import ai.moises.ui.TasksDownloadListProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import trackpaths.TaskTrackPathProvider
import trackcache.TrackCacheStateManager

/** The name the holders and the component use for the one download manager there is. */
typealias TracksDownloadManager = TracksDownloadManagerImpl

/**
 * localTrackPathProvider is only stored; nothing in this class reads it.
 */
class TracksDownloadManagerImpl internal constructor(
    dispatcher: CoroutineDispatcher,
    internal val localTrackPathProvider: TaskTrackPathProvider,
    trackDownloaderFactory: TasksDownloadListProvider,
) {
    /**
     * Hosts the combined stateIn of tasksDownloadList; for example, primary [A] and secondary [B,
     * C] give [A, B, C], and any change in either downloader re-emits the merged list.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * As a separate instance, cancelAllDownloads on one downloader leaves the other downloader's
     * jobs and states untouched.
     */
    internal val primaryTrackDownloader =
        TrackDownloader(
            dispatcher = Dispatchers.IO,
            trackCacheStateManager =
                trackDownloaderFactory.switchingProvider.component.trackCacheStateManagerProvider.get() as TrackCacheStateManager,
            fileDownloader =
                FileDownloaderImpl(
                    Dispatchers.IO,
                    trackDownloaderFactory.switchingProvider.component.userTokenInteractor(),
                ),
        )

    /**
     * Built exactly like the primary downloader, including the cast of the cache state manager,
     * which throws ClassCastException if the provider returns another type.
     */
    internal val secondaryTrackDownloader =
        TrackDownloader(
            dispatcher = Dispatchers.IO,
            trackCacheStateManager =
                trackDownloaderFactory.switchingProvider.component.trackCacheStateManagerProvider.get() as TrackCacheStateManager,
            fileDownloader =
                FileDownloaderImpl(
                    Dispatchers.IO,
                    trackDownloaderFactory.switchingProvider.component.userTokenInteractor(),
                ),
        )

    /**
     * Each downloader's tasks reach the readers as TaskDownloadState, their tracks' states in a list.
     * Primary entries come first in the combined list. Each upstream starts on the first collector
     * and then stays active in its downloader's scope. Until then it emits an empty list.
     */
    val tasksDownloadList =
        combine(
            primaryTrackDownloader.downloadsState
                .map { downloads -> downloads.map { TaskDownloadState(it.taskId, it.trackDownloadStates.values.toList(), it.isFromUser) } }
                .stateIn(
                    primaryTrackDownloader.scope,
                    SharingStarted.Lazily,
                    emptyList(),
                ),
            secondaryTrackDownloader.downloadsState
                .map { downloads -> downloads.map { TaskDownloadState(it.taskId, it.trackDownloadStates.values.toList(), it.isFromUser) } }
                .stateIn(
                    secondaryTrackDownloader.scope,
                    SharingStarted.Lazily,
                    emptyList(),
                ),
        ) { primaryDownloads, secondaryDownloads ->
            (primaryDownloads + secondaryDownloads)
        }.stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = emptyList(),
        )
}
