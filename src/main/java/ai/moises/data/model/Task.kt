package ai.moises.data.model

import ai.moises.data.model.metadata.TaskMetadataType
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A song of the user's library as the backend lists it: its id, name, the playlists that hold it
 * and the operations (separation, chords, lyrics ...) run on it.
 */
@Parcelize
data class Task(
    val id: String,
    val name: String,
    val playlistsIds: List<String>,
    val playlistTaskId: String?,
    val isDemo: Boolean,
    val operations: List<Operation>,
    val availableMetadataTypes: List<TaskMetadataType>,
    val isOwner: Boolean,
    val isRecord: Boolean,
    /** The task this one was made from; none of the backend's task lists sends it. */
    val parentTaskId: String? = null,
    /** App-side state of the task: a list that refreshes a listed task keeps the listed one's. */
    val localState: String? = null,
) : Parcelable {

    val taskId: String get() = id

    /** A task listed in a playlist (it has a playlist task id) can be taken out of it. */
    val isRemovable: Boolean get() = playlistTaskId != null

    /** Whether the task lives only on this device: no source of tasks marks one so. */
    fun isOfflineOnly(): Boolean = false

    /** The separation type of the task's separate operation, if it has one. */
    val separationType: TaskSeparationType?
        get() = operations.filterIsInstance<SeparateOperation>().firstOrNull()?.taskSeparationType

    /** Whether the task went through a separation (it has a separate operation with a type). */
    fun isSeparatedType(): Boolean = separationType != null

    /**
     * Playlist ids decide when this task has one, so the check isn't symmetric.
     */
    fun isSameTask(other: Task): Boolean = playlistTaskId?.let {
        it == other.playlistTaskId
    } ?: (id == other.id)
}
