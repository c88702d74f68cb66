/*
 * Holds one track's download status and progress, keyed by track id.
 */
package ai.moises.download

data class TrackDownloadReport(
    val trackId: String,
    val status: DownloadStatus,
    val progress: Float
)
