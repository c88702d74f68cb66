package ai.moises.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.SendChannel

/**
 * Class responsible for executing the download of the tracks.
 *
 * @property trackDownloadRequests List of tracks that should be downloaded.
 * @property trackDownloader The TrackDownloader instance responsible for handling the download logic.
 * @property outputChannel The Channel used to communicate the download reports.
 */
internal class TracksDownloadBlock(
    private val trackDownloadRequests: List<TrackDownloadRequest>,
    private val trackDownloader: TrackDownloader,
    private val outputChannel: SendChannel<TrackDownloadReport>
) {
    /**
     * Initiates the download of all tracks asynchronously.
     * Each track is downloaded using a separate coroutine.
     */
    suspend fun run(scope: CoroutineScope): List<Unit> {
        // All downloads start at once in the caller's scope, and none waits for another.
        val deferredDownloads = trackDownloadRequests.map {
            scope.async {
                trackDownloader.startTrackDownload(
                    request = it,
                    downloadReportChannel = outputChannel
                )
            }
        }
        // This returns one Unit per request, in request order. It throws the first failure without
        // waiting for the remaining downloads.
        return deferredDownloads.awaitAll()
    }
}
