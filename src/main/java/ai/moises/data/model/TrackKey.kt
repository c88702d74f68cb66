package ai.moises.data.model

/** Identifies a track of a task, e.g. for cached durations. */
data class TrackKey(val taskId: String, val id: String) {
    fun asString(): String = "${taskId}_$id"
}
