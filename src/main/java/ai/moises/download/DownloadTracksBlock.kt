package ai.moises.download

import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Class responsible for preparing and executing the download of tracks.
 *
 * @property trackDownloader The TrackDownloader instance responsible for handling the download logic.
 * @property notDownloadingTracks The list of tracks that are not currently being downloaded.
 * @property isFromUser Indicates whether the download was initiated by the user.
 * @property channel The Channel used to communicate the download reports.
 */
internal class DownloadTracksBlock(
    private val trackDownloader: TrackDownloader,
    private val notDownloadingTracks: List<TrackDownloadRequest>,
    private val isFromUser: Boolean,
    private val channel: Channel<TrackDownloadReport>
) {
    /**
     * Initiates the download of tracks.
     * Prepares the state for downloading each track and updates the downloads state.
     * Starts the listener for download reports.
     */
    suspend fun run() {
        // first() throws on an empty list, and the whole batch is filed under the first request's
        // taskId.
        val taskId = notDownloadingTracks.first().taskId
        // Keyed by track id, so if two requests share a track id, the later request wins.
        val trackDownloadStates = notDownloadingTracks.associate { trackDownloadRequest ->
            val track = trackDownloadRequest.track
            // Masking with Long.MAX_VALUE clears the sign bit so the id is never negative; for
            // example, high bits 0x8000000000000001 become 1.
            val uniqueId = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
            track.id to TrackDownloadState(
                trackType = track.type,
                downloadId = uniqueId,
                progress = 0f,
                status = DownloadStatus.PENDING,
                null,
                trackId = track.id,
                operationId = trackDownloadRequest.operationId,
                isTemporaryDownload = trackDownloadRequest.isTemporary
            )
        }
        val downloads = trackDownloader.downloadStates
        val currentDownload = downloads[taskId]

        val updatedTrackDownloadStates = if (currentDownload != null) {
            val merged = currentDownload.trackDownloadStates.toMutableMap()
            // getOrPut keeps the state of any track already in the task, so its progress is not
            // reset; only new track ids are added.
            trackDownloadStates.forEach { (key, value) ->
                merged.getOrPut(key) { value }
            }
            currentDownload.copy(trackDownloadStates = merged)
        } else {
            TaskDownload(
                taskId = taskId,
                trackDownloadStates = trackDownloadStates,
                isFromUser = isFromUser
            )
        }

        downloads[taskId] = updatedTrackDownloadStates
        // Publish only after the map is updated, so observers see the merged task.
        trackDownloader.downloadsState.value = downloads.values.toList()

        // The listener runs until no track of the task is running, so run() suspends until then.
        withContext(trackDownloader.dispatcher) {
            val listener = TrackDownloadReportListener(
                downloadReportChannel = channel,
                trackDownloader = trackDownloader,
                taskId = taskId
            )
            listener.run()
        }
    }
}
