package ai.moises.data.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the different statuses of a task in the separation process.
 *
 * The status can be one of the predefined values to indicate the current state of a task, which could be
 * useful for tracking progress or handling specific UI behavior.
 *
 * @property value The string value of the task status.
 */
enum class TaskStatus(val value: String) {
    @SerializedName("success")
    SUCCESS("success"),

    @SerializedName("failed")
    FAILED("failed"),

    @SerializedName("queued")
    QUEUED("queued"),

    @SerializedName("in progress")
    IN_PROGRESS("in progress"),

    /**
     * Unlike the entries above, DOWNLOADING has no b_2 annotation; only its value "downloading"
     * identifies it.
     */
    DOWNLOADING("downloading")
}
