/*
 * Snapshot of a single track download, which TaskDownloadState combines into a task-level status
 * and progress.
 */
package ai.moises.download

import ai.moises.data.model.TrackType

data class TrackDownloadState(
    val trackType: TrackType,
    val downloadId: Long,
    val progress: Float,
    val status: DownloadStatus,
    val errorReason: Int?,
    val trackId: String?,
    val operationId: String?,
    val isTemporaryDownload: Boolean
)
