/*
 * Lists the states of metronome processing with their string values. Gson maps four of them by
 * serialized name, and two properties group the states as cached or in progress.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

enum class MetronomeStatus(val value: String) {
    @SerializedName("failed")
    FAILED("failed"),
    @SerializedName("in progress")
    IN_PROGRESS("in progress"),
    @SerializedName("success")
    SUCCESS("success"),
    @SerializedName("queued")
    QUEUED("queued"),
    DOWNLOADING("downloading"),
    IDLE("idle"),
    BLOCKED("blocked"),
    DOWNLOADABLE("downloadable");

    val tracksCached: Boolean
        get() = this in arrayOf(BLOCKED, SUCCESS)

    val isInProgress: Boolean
        get() = this in arrayOf(IDLE, IN_PROGRESS, QUEUED)
}
