package ai.moises.player.playercontrol

/**
 * Snapshot the seek bar draws; both times arrive already formatted as text.
 */
internal data class SeekBarState(
    val progressSegments: List<Any>,
    val currentTime: String,
    val endTime: String,
    val hasStartTimeChange: Boolean,
    val hasEndTimeChange: Boolean,
    val currentProgress: Float
)
