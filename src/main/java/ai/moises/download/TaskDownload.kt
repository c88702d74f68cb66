/*
 * Groups a task's track download states by string key, with its isFromUser flag.
 */
package ai.moises.download

data class TaskDownload(
    val taskId: String,
    val isFromUser: Boolean,
    val trackDownloadStates: Map<String, TrackDownloadState>
)
