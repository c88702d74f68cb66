/*
 * Sums up one task's track downloads as a single status and an average progress.
 */
package ai.moises.download

data class TaskDownloadState(
    val taskId: String,
    val tracksDownloadStates: List<TrackDownloadState>,
    val isFromUser: Boolean
) {

    /**
     * The first track that is not SUCCESS or UNDEFINED decides, so order matters: [SUCCESS,
     * PAUSED, FAILED] yields PAUSED, not FAILED.
     */
    val status: DownloadStatus
        get() {
            for (trackDownloadState in tracksDownloadStates) {
                when (trackDownloadState.status) {
                    DownloadStatus.FAILED -> {
                        return DownloadStatus.FAILED
                    }
                    DownloadStatus.CANCELED -> {
                        return DownloadStatus.CANCELED
                    }
                    DownloadStatus.PENDING, DownloadStatus.RUNNING -> {
                        return DownloadStatus.PENDING
                    }
                    DownloadStatus.PAUSED -> {
                        return DownloadStatus.PAUSED
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Reached when every track is SUCCESS or UNDEFINED, or when the list is empty.
            return DownloadStatus.SUCCESS
        }

    /**
     * Mean of track progresses, so 0.5 and 1.0 give 0.75; an empty list gives 1f.
     */
    val progress: Float
        get() = tracksDownloadStates.takeIf { it.isNotEmpty() }?.map { it.progress }?.average()?.toFloat() ?: 1f
}
