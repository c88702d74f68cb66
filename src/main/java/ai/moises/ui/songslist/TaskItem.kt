/*
 * Wraps a Task together with state fields kept next to it, such as its playlist ids and download
 * state; as a data class, two items are equal only when every field matches.
 */
package ai.moises.ui.songslist

import ai.moises.data.model.Task
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskStatus
import ai.moises.download.TaskDownloadState

data class TaskItem(
    val id: String?,
    val playlistTaskId: String?,
    val name: String?,
    val task: Task,
    val status: TaskStatus?,
    val separationType: TaskSeparationType?,
    val playlistsIds: List<String>,
    val isCached: Boolean,
    val isOwner: Boolean,
    val isRecord: Boolean,
    val downloadState: TaskDownloadState?,
    val description: String,
)
