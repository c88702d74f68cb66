package ai.moises.data.model

import fb.b_2

enum class MetronomeStatus(val value: String) {
    @b_2("failed")
    FAILED("failed"),
    @b_2("in progress")
    IN_PROGRESS("in progress"),
    @b_2("success")
    SUCCESS("success"),
    @b_2("queued")
    QUEUED("queued"),
    DOWNLOADING("downloading"),
    IDLE("idle"),
    BLOCKED("blocked"),
    DOWNLOADABLE("downloadable");

    val tracksCached: Boolean
        get() = this in arrayOf(BLOCKED, SUCCESS)

    /**
     * IDLE counts as in progress while DOWNLOADING does not.
     */
    val isInProgress: Boolean
        get() = this in arrayOf(IDLE, IN_PROGRESS, QUEUED)
}
