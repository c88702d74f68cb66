package ai.moises.player

/**
 * The media session's view of playback: state code, play flag, position and speed.
 */
data class SessionState(
    val speed: Float,
    val state: Int,
    val position: Long,
    val isPlaying: Boolean
)
