/*
 * Groups a task with its playlist ids, metadata types, operations and notes, plus flags for demo,
 * ownership and recording.
 */
package ai.moises.data.model

import ai.moises.data.model.metadata.TaskMetadataType

data class RemoteTask(
    val id: String,
    val name: String,
    val playlistsIds: List<String>,
    val playlistTaskId: String?,
    val isDemo: Boolean,
    val availableMetadataTypes: List<TaskMetadataType>,
    val isOwner: Boolean,
    val isRecord: Boolean,
    val operations: List<RemoteOperation>,
    val notes: List<RemoteTaskNote>,
)
