package ai.moises.data.model

import ai.moises.analytics.TaskEvent

import android.os.Parcel
import android.os.Parcelable

import java.io.File

import kotlinx.parcelize.Parcelize

/**
 * Represents the submission details for a task, including the audio file, description, and configuration.
 *
 * This data class encapsulates the details used to submit a task,
 * such as the audio file, its description, separation type, and related playlist information.
 *
 * @property localAudioFile The local file containing the input audio data (or null if not provided).
 * @property inputDescription The detailed description of the input audio data (or null if not provided).
 * @property taskSeparationType The type of audio separation to apply.
 * @property playlistId The optional playlist ID associated with the task (can be null).
 * @property isUsingDefaultSeparation Indicates whether the default separation type is used.
 * @property isRecord Indicates if the task is recording-based (defaults to false).
 * @property uploadSource The source from which the audio file was uploaded (optional).
 */
@Parcelize
data class TaskSubmissionDetails(
    val localAudioFile: File? = null,
    val inputDescription: InputDescription? = null,
    val taskSeparationType: TaskSeparationType? = null,
    val playlistId: String?,
    val isUsingDefaultSeparation: Boolean = false,
    val isRecord: Boolean = false,
    val uploadSource: TaskEvent.UploadSource? = null
) : Parcelable {
    companion object {
        /**
         * Creates a copy of the current TaskSubmissionDetails but with a specified separation type.
         *
         * This function allows modifying the separation type in the task details while keeping
         * other properties intact.
         *
         * @param orig The original TaskSubmissionDetails to copy.
         * @param taskSeparationType The new separation type to apply.
         * @param isUsingDefaultSeparation Whether the default separation type is used.
         * @return A new TaskSubmissionDetails object with the updated separation type.
         */
        @JvmStatic
        fun withSeparationType(
            orig: TaskSubmissionDetails,
            taskSeparationType: TaskSeparationType,
            isUsingDefaultSeparation: Boolean
        ): TaskSubmissionDetails {

            // Arguments are positional and must follow the constructor order.
            // isUsingDefaultSeparation and isRecord are adjacent Booleans, so swapping them still
            // compiles but stores the wrong flags; reordering constructor parameters requires
            // updating this call.
            return TaskSubmissionDetails(
                orig.localAudioFile,
                orig.inputDescription,
                taskSeparationType,
                orig.playlistId,
                isUsingDefaultSeparation,
                orig.isRecord,
                orig.uploadSource
            )
        }
    }
}
