package ai.moises.ui.recorder

/**
 * One entry of RecordingUiState.playbackSpike, tagged with one of three states.
 */
data class Spike(
    val value: Float,
    val type: Type,
) {
    enum class Type {
        IDLE, SELECTED, PLAYED
    }
}
