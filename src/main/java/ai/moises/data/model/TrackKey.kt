package ai.moises.data.model

/**
 * Identifies a track of a task (its id) and where it comes from (key), e.g. for cached files and
 * durations. Without an id the built key is the prefix that every track of the task shares.
 */
data class TrackKey(val taskId: String, val id: String? = null, val key: String? = null) {

    fun buildKey(): String = "${taskId}_${id.orEmpty()}"

    fun asString(): String = buildKey()

    /** True when this key is of [other]'s task and, if [other] names a track, of that track. */
    fun matches(other: TrackKey): Boolean = taskId == other.taskId && (other.id == null || id == other.id)
}
