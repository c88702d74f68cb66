package ai.moises.data.model

import ai.moises.ui.playlist.createplaylist.strings.LAPQbj

import com.google.gson.annotations.SerializedName

/**
 * Represents the type of task submission for audio separation.
 *
 * Each submission type corresponds to a specific number of stems to separate in the audio file.
 *
 * @property value The numeric value associated with the task submission type.
 */
enum class TaskSubmissionType(val value: String) {
    /**
     * Submission type for separating the audio into two stems:
     * - Vocals
     * - Accompaniment
     */
    @SerializedName("2")
    VOCALS_AND_ACCOMPANIMENT("2"),

    /**
     * Submission type for separating the audio into four stems:
     * - Vocals
     * - Bass
     * - Drums
     * - Other
     */
    @SerializedName("4")
    VOCALS_BASS_DRUMS_AND_OTHERS("4"),

    /**
     * Submission type for separating the audio into five stems:
     * - Vocals
     * - Bass
     * - Drums
     * - Piano
     * - Other
     */
    @SerializedName("5")
    VOCALS_BASS_DRUMS_PIANO_AND_OTHERS(LAPQbj.QwWxbXFoVEAO),
}
