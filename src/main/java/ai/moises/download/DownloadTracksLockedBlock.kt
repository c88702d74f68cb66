package ai.moises.download

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Class responsible for executing the download of tracks with a mutex lock.
 *
 * @property trackDownloader The TrackDownloader instance responsible for handling the download logic.
 * @property notDownloadingTracks The list of tracks that are not currently being downloaded.
 * @property channel The Channel used to communicate the download reports.
 */
internal class DownloadTracksLockedBlock(
    private val trackDownloader: TrackDownloader,
    private val notDownloadingTracks: List<TrackDownloadRequest>,
    private val channel: Channel<TrackDownloadReport>
) {
    /**
     * Initiates the download of tracks with a mutex lock.
     * Executes the download logic while holding the downloader's mutex.
     */
    suspend fun run() {
        // The mutex is held until every track in this batch has finished, so another locked block
        // waits for the whole batch.
        trackDownloader.mutex.withLock {
            withContext(trackDownloader.dispatcher) {
                val tracksBlock = TracksDownloadBlock(
                    trackDownloadRequests = notDownloadingTracks,
                    trackDownloader = trackDownloader,
                    outputChannel = channel
                )
                // The async children belong to this withContext scope, which returns only after
                // all of them complete or one fails.
                tracksBlock.run(this)
            }
        }
    }
}
