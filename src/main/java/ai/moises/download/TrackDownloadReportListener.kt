package ai.moises.download

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

/**
 * Class responsible for listening to download reports and updating the download state.
 *
 * @property downloadReportChannel The Channel used to receive download reports.
 * @property trackDownloader The TrackDownloader instance responsible for handling the download logic.
 * @property taskId The identifier of the download task.
 */
internal class TrackDownloadReportListener(
    private val downloadReportChannel: ReceiveChannel<TrackDownloadReport>,
    private val trackDownloader: TrackDownloader,
    private val taskId: String
) {
    /**
     * Initiates the listening of download reports.
     * Updates the download state of each track according to the received reports.
     * Finishes listening when there are no more tracks in progress.
     */
    suspend fun run() {
        // consume cancels the channel when the block exits, including after the break below.
        downloadReportChannel.consume {
            for (report in this) {
                // A report for an unknown task or track changes nothing, but the state is still
                // republished below.
                trackDownloader.downloadStates[taskId]?.let { oldTaskDownload ->
                    val updatedTrackDownloadStates = oldTaskDownload.trackDownloadStates.toMutableMap()
                    updatedTrackDownloadStates[report.trackId]?.let { trackDownloadState ->
                        updatedTrackDownloadStates[report.trackId] = trackDownloadState.copy(
                            progress = report.progress,
                            status = report.status
                        )
                    }
                    trackDownloader.downloadStates[taskId] = oldTaskDownload.copy(
                        trackDownloadStates = updatedTrackDownloadStates
                    )
                }
                trackDownloader.downloadsState.value = trackDownloader.downloadStates.values.toList()

                // The loop stops once no track of the task is running or the task entry is gone.
                // The check runs only after a report arrives.
                if (trackDownloader.downloadStates[taskId]?.trackDownloadStates?.values?.any { it.status.isRunning } != true) {
                    break
                }
            }
        }
    }
}
