package app.paywall.model

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion

/**
 * Only countIn and taskSeparationType may be null.
 */
data class MixerState(
    val taskID: String,
    val pitchSemitones: Int,
    val speed: Float,
    val tracksStates: List<TrackState>,
    val trim: TimeRegion,
    val countIn: Int?,
    val metronomeSignature: MetronomeSignature,
    val duration: Long,
    val taskSeparationType: TaskSeparationType?,
    /** The playback position (ms) the mixer host hands on; not stored with the rest. */
    val currentTime: Long = 0L,
)
