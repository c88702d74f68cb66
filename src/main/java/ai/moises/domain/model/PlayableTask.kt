/*
 * Carries what the player needs about one task as a Parcelable value. Duration and full-experience
 * eligibility are body properties, worked out from tracks and type each time an instance is built,
 * including after unparcelling.
 */
package ai.moises.domain.model

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.Operation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayableTask(
    val taskId: String,
    val playlistTaskId: String?,
    val name: String,
    val tracks: List<LocalTrack>,
    val separationType: TaskSeparationType?,
    val isPremium: Boolean,
    val isDemo: Boolean,
    val operations: List<Operation>,
    val isOwner: Boolean,
    val isRecord: Boolean,
    val type: PlayableTaskType
) : Parcelable {

    /**
     * Taken from the first StemTrack in tracks, ignoring any other track kind; 0 when tracks holds
     * no StemTrack.
     */
    val duration = tracks.firstOrNull { it is StemTrack }?.duration ?: 0L

    val fullExperienceEligible: Boolean = type.isFullExperienceEligible

    /**
     * When this task has a playlistTaskId, only that is compared, so a null on the other task
     * means no match; otherwise taskIds decide.
     */
    fun isSameTask(other: PlayableTask): Boolean = playlistTaskId?.let {
        it == other.playlistTaskId
    } ?: (taskId == other.taskId)

}
