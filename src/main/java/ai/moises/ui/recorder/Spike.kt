package ai.moises.ui.recorder

/**
 * One waveform bar, an entry of RecordingUiState.playbackSpike. The previews use heights from 0.1
 * to 1.
 */
data class Spike(
    val height: Float,
    val type: Type,
){
    enum class Type {
        Record, Playback,
        IDLE, SELECTED, PLAYED
    }
}
