package ai.moises.data.model

/**
 * Represents the details for submitting a task for audio separation.
 *
 * This data class holds the information required to initiate an audio separation task,
 * including input details and the type of separation to be applied.
 *
 * @property inputDescription Describes the input audio data.
 * @property type The type of separation to be applied to the audio.
 */
data class TaskSubmission(
    val inputDescription: InputDescription,
    val type: TaskSeparationType
)
