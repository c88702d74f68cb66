/*
 * Downloads a task's tracks and keeps, per taskId, the running job and the download state, which
 * the cancel methods prune. downloadTracks skips tracks already running, then launches two
 * coroutines linked by a bounded channel: one fetches the files in turn, the other files the
 * states and folds the reports in. startTrackDownload turns one file's progress and outcome into
 * reports on such a channel. cancelTrackDownload and cancelAllDownloads also drop state and
 * republish downloadsState, while cancelDownloadsByRequestId only cancels jobs.
 */
package ai.moises.download

import ai.moises.data.model.TaskTrack
import ai.moises.download.filedownloader.FileDownloaderImpl
import ai.moises.extension.toTrackKey
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import trackcache.TrackCacheStateManager

internal class TrackDownloader(
    internal val dispatcher: CoroutineDispatcher,
    private val trackCacheStateManager: TrackCacheStateManager,
    private val fileDownloader: FileDownloaderImpl,
) {
    /**
     * Job per taskId; while an older batch is still running, this holds a job that joins both
     * batches instead of either batch's own job.
     */
    private val downloadJobs = ConcurrentHashMap<String, Job>()
    /**
     * Keyed by taskId, with trackDownloadStates keyed by track id; downloadTracks reads it to skip
     * tracks that are already running.
     */
    internal val downloadStates = ConcurrentHashMap<String, TaskDownload>()
    val downloadsState = MutableStateFlow<List<TaskDownload>>(emptyList())
    /**
     * SupervisorJob keeps one failing coroutine launched here from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    internal val mutex = Mutex()

    internal suspend fun startTrackDownload(
        request: TrackDownloadRequest,
        downloadReportChannel: SendChannel<TrackDownloadReport>,
    ) {
        // Every report copies this PENDING template, so progress reports stay PENDING and only the
        // final report changes the status.
        val trackDownloadReport =
            TrackDownloadReport(
                trackId = request.track.id,
                status = DownloadStatus.PENDING,
                progress = 0f,
            )
        try {
            fileDownloader
                .downloadFileFromUrl(
                    destination = request.destination,
                    url = request.url,
                ).collect { progress ->
                    downloadReportChannel.send(
                        trackDownloadReport.copy(
                            progress = progress,
                        ),
                    )
                }
            (request.track as? TaskTrack)?.let { track ->
                trackCacheStateManager.addCachedTrack(track.toTrackKey(), request.destination)
            }
            // Sent only after the whole flow and, for TaskTrack requests, the cache entry have
            // both succeeded.
            downloadReportChannel.send(
                trackDownloadReport.copy(
                    status = DownloadStatus.SUCCESS,
                    progress = 1f,
                ),
            )
        } catch (ex: Exception) {
            // Any exception from the flow, the cache call or a send lands here;
            // CancellationException maps to CANCELED, anything else to FAILED, and both reset
            // progress to 0.
            downloadReportChannel.send(
                trackDownloadReport.copy(
                    status =
                        if (ex is CancellationException) {
                            DownloadStatus.CANCELED
                        } else {
                            DownloadStatus.FAILED
                        },
                    progress = 0f,
                ),
            )
        }
    }

    /**
     * Cancels every job without waiting for it, then clears both maps and publishes an empty list.
     */
    fun cancelAllDownloads() {
        downloadJobs.forEach { (_, job) ->
            job.cancel()
        }
        downloadJobs.clear()
        downloadStates.clear()
        downloadsState.value = emptyList()
    }

    fun cancelTrackDownload(taskId: String) {
        // The entry is removed even when its job has already finished; only an active job is
        // cancelled.
        downloadJobs.remove(taskId)?.takeIf { it.isActive }?.cancel()
        downloadStates.remove(taskId)
        downloadsState.value =
            downloadStates.values
                .toList()
    }

    /**
     * Cancels the whole job of each task that has any track with this downloadId, but keeps that
     * task's state, so downloadsState is not republished here; break ends only that task's scan.
     */
    fun cancelDownloadsByRequestId(requestId: Long) {
        downloadStates.entries.forEach {
            val trackDownloadStates = it.value.trackDownloadStates.values
            for (currentTrackState in trackDownloadStates) {
                if (currentTrackState.downloadId == requestId) {
                    downloadJobs[it.key]?.takeIf { it.isActive }?.cancel()
                    break
                }
            }
        }
    }

    fun downloadTracks(
        trackDownloadRequests: List<TrackDownloadRequest>,
        isFromUser: Boolean,
    ) {
        val channel =
            Channel<TrackDownloadReport>(
                DOWNLOAD_TRACK_CHANNEL_CAPACITY,
            )
        // All requests are filed under the first request's task; an empty list throws
        // NoSuchElementException here.
        val taskId = trackDownloadRequests.first().taskId
        val stateValue =
            downloadStates[taskId]
                ?.trackDownloadStates
                .orEmpty()
        // For example, track a with a running status is dropped, while b with a non-running status
        // and c with no state yet are downloaded.
        val trackRequestNotDownloading =
            trackDownloadRequests.filter {
                val tas = stateValue[it.track.id]
                tas?.status?.isRunning != true
            }
        if (trackRequestNotDownloading.isEmpty()) return
        // One file at a time under the mutex; the channel is closed once the downloads end.
        scope
            .launch {
                DownloadTracksLockedBlock(this@TrackDownloader, trackRequestNotDownloading, channel).run()
            }.invokeOnCompletion(DownloadTracksCancelHandler(channel))
        // Files the tracks' states under the task, then folds the reports into them.
        val job =
            scope.launch {
                DownloadTracksBlock(this@TrackDownloader, trackRequestNotDownloading, isFromUser, channel).run()
            }
        // An earlier job still running for this task is kept alongside the new one, so a later
        // cancel stops both.
        val previousJob = downloadJobs[taskId]
        downloadJobs[taskId] =
            if (previousJob?.isActive == true) {
                scope.launch { joinAll(previousJob, job) }.apply {
                    // If the joining job is cancelled or fails, cause is non-null and both batches
                    // are cancelled; this is how a cancel by taskId reaches the older batch.
                    invokeOnCompletion { cause ->
                        if (cause != null) {
                            previousJob.cancel()
                            job.cancel()
                        }
                    }
                }
            } else {
                job
            }
    }

    companion object {
        /**
         * The downloading side suspends on send once ten reports are waiting unread.
         */
        private const val DOWNLOAD_TRACK_CHANNEL_CAPACITY = 10
    }
}
